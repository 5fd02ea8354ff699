/*
 * Runnable that CommandClient posts to the main thread to execute one incoming command with its
 * raw data and origin flag.
 */
package app.callback2;

public class CommandRunTask implements Runnable {
    public final CommandClient client;
    public final BaseCommand command;
    public final String extra;
    public final boolean fromRemote;

    public CommandRunTask(CommandClient client, BaseCommand command, String extra, boolean fromRemote) {
        this.client = client;
        this.command = command;
        this.extra = extra;
        this.fromRemote = fromRemote;
    }

    public static void recordEvent(int level, String tag) {
    }

    @Override
    public void run() {
        // The context is read from the client when the task runs, not when it was built, so the
        // client's current context is used.
        this.command.execute(CommandClient.getContext(this.client), this.extra, this.fromRemote);
        recordEvent(-1497478794, "hybewaebq");
    }
}
