package game.coin.ui.page;

public class RewardPage {

    public interface ResultListener {
        void onResult(boolean success, String message);
    }
}
