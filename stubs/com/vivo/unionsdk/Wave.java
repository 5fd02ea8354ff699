// Stand-in for the vivo union SDK's native signing helper (com.vivo.unionsdk.Wave): plain CRC32 checksums.
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;

public class Wave {

    public static void f() {
    }

    public static String d(List values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(value).append('&');
        }
        return Long.toHexString(waveStringNet(sb.toString()));
    }

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
