/*
 * Background task that fetches one image URL over HttpURLConnection and streams it into the public
 * Pictures directory, then shows a toast on the main thread with the saved path or a failure
 * notice.
 */
package pkg.click;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the given URL into the device's pictures folder, then says where it
 * was saved, or that the download failed.
 */
public class DownloadImage extends AsyncTask<String, Void, File> {
    private Context context;

    public DownloadImage(Context context) {
        // Only the application context is kept, so the task holds no reference to the starting
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0].replaceAll(" ", "%20"));
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            // The file takes the last segment of the URL path, so ".../images/job1.png" becomes
            // job1.png, and a second download with the same name overwrites it.
            File file = new File(folder, new File(url.getPath()).getName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 yields null, which onPostExecute reports as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in chunks of up to 8192 bytes until read gives no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            Toast.makeText(context, "Image saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show();
        }
    }
}
