// Stand-in for the vivo union SDK's MSA device-id helper (com.vivo.unionsdk.utils.MiitHelper): no MSA here, ids are what the caller supplies.
package com.vivo.unionsdk.utils;

public class MiitHelper {

    public static void initMiitLibrary() {
    }

    public interface a_2 {
        void a(b_2 ids);
    }

    public interface IdSupplier {
        String getAaid();

        String getOaid();

        String getVaid();
    }

    public static class b_2 implements IdSupplier {
        public final String vaid;
        public final String aaid;
        public final String oaid;

        public b_2(String vaid, String aaid, String oaid) {
            this.vaid = vaid;
            this.aaid = aaid;
            this.oaid = oaid;
        }

        public String c() {
            return vaid;
        }

        public String e() {
            return aaid;
        }

        public String g() {
            return oaid;
        }

        @Override
        public String getAaid() {
            return aaid;
        }

        @Override
        public String getOaid() {
            return oaid;
        }

        @Override
        public String getVaid() {
            return vaid;
        }
    }
}
