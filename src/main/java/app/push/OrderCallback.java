package app.push;

import java.util.List;

public interface OrderCallback {
    void onOrders(List<PayResult> orders);
}
