package app.push;

/**
 * Answer of the exit dialog: cancel keeps the game open, confirm leaves it.
 */
public interface ExitCallback {
    void onCancel();

    void onConfirm();
}
