/*
 * Holds one battery snapshot as plain mutable fields with matching getters and setters;
 * BatteryMonitor fills a fresh instance from each broadcast and then copies the changed values
 * into the one it keeps.
 */
package app.ads.battery;

public class BatteryInfo {
	/**
	 * Values 6 and 7 are written into plugType only for power-connected and power-disconnected
	 * broadcasts; every other broadcast stores the raw status extra there instead, so callers
	 * compare against these two to tell the cases apart.
	 */
	public static int PLUG_TYPE_CONNECTED = 6;
	public static int PLUG_TYPE_DISCONNECTED = 7;
	
	public int 	health;
	public int 	temperature;
	public int 	voltage;
	public int 	plugType;
	public float 	level;
	public int 	chargeCounter;
	public int 	designCapacity;
	public double 	totalPower;
	public String 	technology;
	
	/**
	 * Starts from fixed readings; the designCapacity of -1 is non-positive, so
	 * BatteryMonitor.estimatePower looks the capacity up on its first pass.
	 */
	public BatteryInfo() {
		super();
		this.health = 2;
		this.temperature = 275;
		this.voltage = 4236;
		this.plugType = 1;
		this.technology = "Li-ion";
		this.level = 1.0F;
		this.designCapacity = -1;
	}
	public int getDesignCapacity() {
		return designCapacity;
	}
	public double getTotalPower() {
		return totalPower;
	}
	public int getHealth() {
		return health;
	}
	public float getLevel() {
		return level;
	}
	public int getChargeCounter() {
		return chargeCounter;
	}
	public int getPlugType() {
		return plugType;
	}
	public String getTechnology() {
		return technology;
	}
	public int getTemperature() {
		return temperature;
	}
	public int getVoltage() {
		return voltage;
	}
	public void setDesignCapacity(int designCapacity) {
		this.designCapacity = designCapacity;
	}
	public void setTotalPower(double power) {
		this.totalPower = power;
	}
	public void setHealth(int health) {
		this.health = health;
	}
	public void setLevel(float level) {
		this.level = level;
	}
	public void setChargeCounter(int chargeCounter) {
		this.chargeCounter = chargeCounter;
	}
	public void setPlugType(int plugType) {
		this.plugType = plugType;
	}
	public void setTechnology(String technology) {
		this.technology = technology;
	}
	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}
}
