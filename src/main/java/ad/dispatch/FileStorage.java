/*
 * Reads and writes whole text files by name inside the shared public Downloads directory,
 * converting between bytes and String with the platform default charset. A read returns null only
 * when the file is missing; I/O errors are printed, and whatever bytes were read are still
 * returned. Writes are allowed only with storage permission and report success as a boolean.
 */
package ad.dispatch;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import adsdk.init.AdSdkManager;

public class FileStorage {
    /**
     * Keeps no state; the Context argument is unused.
     */
    public FileStorage(Context context){

    }


    public String readDownloadFile(String path){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // path is resolved relative to Downloads, so "a.txt" maps to Downloads/a.txt.
        File file =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),path);
        if (!file.exists()) {
            return  null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = 0;
            byte[] bytes = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((length = fis.read(bytes)) != -1) {
                baos.write(bytes, 0, length);
            }
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        byte[] data = baos.toByteArray();
        // An empty file yields an empty string, not null.
        return new String(data);
    }
    public boolean writeDownloadFile(String filePath, String content){
        // Permission is checked against the SDK manager's context, not a caller one; without it
        // nothing is written.
        if (!PermissionUtils.hasStoragePermission(AdSdkManager.getInstance().getContext())){
            return  false;
        }
        boolean bool=true;
        FileOutputStream fos=null;
        try {
            String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File file2=new File(storagePath);
            // Creates Downloads if it is absent, so the stream below can open the file.
            if (!file2.exists()&&!file2.isDirectory()) {
                file2.mkdirs();
            }
            File exDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            storagePath = exDir.getAbsolutePath();
            File file=new File(storagePath,filePath);
            // Opening truncates any existing file, so content replaces the old text.
            fos=new FileOutputStream(file);
            fos.write(content.getBytes());
        } catch (FileNotFoundException e) {
            bool=false;
            e.printStackTrace();
        } catch (IOException e) {
            bool=false;
            e.printStackTrace();
        }finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bool;
    }


}
