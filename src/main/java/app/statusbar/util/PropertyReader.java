/*
 * Finds a static get(String) method by reflection and calls it to read string properties by key.
 * The constructor resolves the class and then the method and stores the method in the static
 * getMethod, so each new instance overwrites it. Lookup failures are logged and leave the class or
 * method null. getProperty then returns an empty string instead of throwing.
 */
package app.statusbar.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads properties through a reflectively loaded static get(String) method.
 */
public class PropertyReader {

    public static final String logTag = "";
    public static PropertyReader instance = null;
    public static Method getMethod;


    public PropertyReader() {
        // Either step may yield null; getProperty checks getMethod before using it.
        getMethod = findGetMethod(findClass(""));
    }

    /**
     * get singleton instance
     */
    public static PropertyReader getInstance() {
        if (instance == null) {
            synchronized (PropertyReader.class) {
                if (instance == null) {
                    instance = new PropertyReader();
                }
            }
        }
        return instance;
    }

    /**
     * get a property from system
     *
     * @param key the key(name) of the property
     * @return the value of the property, or an empty string
     */
    public final String getProperty(String key) {
        // A null key returns an empty string without any reflective call.
        if (key == null) {
            return "";
        }

        String value = "";
        try {
            if (getMethod != null) {
                // The target is null because the method is static. A non-String result fails the
                // cast and is caught below.
                value = (String) getMethod.invoke(null, key);
            } else {
                value = null;
            }
            if (value != null) {
                // Surrounding whitespace is removed; for example, " 24 " becomes "24".
                return value.trim();
            }
        } catch (Exception e) {
        }
        // Reached when the method is missing, returns null, or throws.
        return "";
    }

    public final Class findClass(String name) {
        Class clazz = null;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
            try {
                // The system class loader is tried only after Class.forName has failed.
                clazz = ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException ex) {
                Log.e(logTag, ex.getMessage());
            }
        }
        return clazz;
    }

    public final Method findGetMethod(Class clazz) {
        Method method = null;
        try {
            if (clazz != null) {
                // Class.getMethod finds only public methods; NoSuchMethodException is logged and
                // null is returned.
                method = clazz.getMethod("get", String.class);
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
        return method;
    }
}
