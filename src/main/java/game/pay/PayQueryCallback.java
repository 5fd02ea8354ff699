package game.pay;

import app.push.PayOrder;

/**
 * Receives the order built from a purchase query, or null when the query failed.
 */
public interface PayQueryCallback {
    void onQuery(PayOrder payOrder);
}
