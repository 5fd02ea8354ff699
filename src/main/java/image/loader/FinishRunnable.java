package image.loader;

/**
 * 请求结束后从请求池移除该KEY
 */
public class FinishRunnable implements Runnable {

    private final BitmapLoadTask task;

    public FinishRunnable(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageLoader.requests().remove(task.key);
    }
}
