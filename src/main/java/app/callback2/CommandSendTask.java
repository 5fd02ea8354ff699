/*
 * Runnable that delivers a response to one outgoing request through its deliverResponse. It passes
 * the package name and data captured at construction, with the context taken from RemoteClient.
 */
package app.callback2;

public class CommandSendTask implements Runnable {
    public final RemoteClient client;
    public final CommandRequest command;
    public final String pkgName;
    public final String data;

    public CommandSendTask(RemoteClient remoteClient, CommandRequest commandRequest, String packageName, String data) {
        this.client = remoteClient;
        this.command = commandRequest;
        this.pkgName = packageName;
        this.data = data;
    }

    public static String getLabel(long factor, long threshold) {
        return "tfphyassbq";
    }

    @Override
    public void run() {
        // The context is fetched from the RemoteClient at run time, not stored in the task.
        this.command.deliverResponse(RemoteClient.getContext(this.client), this.pkgName,this. data);
        getLabel(-1696836104577198890L, 5058694651329536979L);
    }
}
