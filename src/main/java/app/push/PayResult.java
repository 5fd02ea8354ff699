package app.push;

/**
 * Outcome of one payment order.
 */
public class PayResult {
    private int result;
    private String orderNo;
    private String cpOrderNo;
    private String amount;
    private String cpAgreementNo;
    private String agreementNo;

    public int getResult() {
        return result;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public static class PayResultBuilder {
        private final PayResult payResult = new PayResult();

        public PayResultBuilder() {
        }

        public PayResultBuilder(String cpOrderNumber, String transNo, String orderAmount) {
            payResult.cpOrderNo = cpOrderNumber;
            payResult.orderNo = transNo;
            payResult.amount = orderAmount;
        }

        public void setResult(int result) {
            payResult.result = result;
        }

        public void setOrderNo(String orderNo) {
            payResult.orderNo = orderNo;
        }

        public void setOrderNumber(String orderNumber) {
            payResult.orderNo = orderNumber;
        }

        public void setCpOrderNo(String cpOrderNo) {
            payResult.cpOrderNo = cpOrderNo;
        }

        public void setCpOrderNumber(String cpOrderNumber) {
            payResult.cpOrderNo = cpOrderNumber;
        }

        public void setAmount(String amount) {
            payResult.amount = amount;
        }

        public void setCpAgreementNo(String cpAgreementNo) {
            payResult.cpAgreementNo = cpAgreementNo;
        }

        public void setAgreementNo(String agreementNo) {
            payResult.agreementNo = agreementNo;
        }

        public PayResult build() {
            return payResult;
        }
    }
}
