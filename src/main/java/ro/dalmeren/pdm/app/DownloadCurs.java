package ro.dalmeren.pdm.app;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadCurs extends AsyncTask<String,Void,File> {

    @Override
    protected File doInBackground(String ... path) {

        File fisier=null;
        HttpURLConnection connection=null;
        try {
            URL url = new URL(path[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();

            //folder-ul de SD unde se creează fișierul.
            File SD = Environment.getExternalStorageDirectory();

            //se creează fișierul și un flux pentru a descărca datele
            fisier = new File(SD, path[1]);
            //se creează un stream din care se citesc datele de pe internet
            try (FileOutputStream fos = new FileOutputStream(fisier);
                 InputStream is = connection.getInputStream()) {
                byte[] buffer = new byte[1024*1024];

                int count;

                // read bytes from inputstream
                while((count = is.read(buffer)) > 0){
                    fos.write(buffer, 0, count);
                }
            }
            return fisier;
        }
        catch (MalformedURLException e) {
            Util.trateazaExceptie(e,"DownloadCurs.doInBackground");
        }
        catch (IOException e) {
            Util.trateazaExceptie(e,"DownloadCurs.doInBackground");
        }
        catch (Exception e) {
            Util.trateazaExceptie(e,"DownloadCurs.doInBackground");
        }
        finally {
            if (connection != null)
                connection.disconnect();
        }

        //descărcarea a eșuat: fișierul parțial sau gol nu se păstrează
        if (fisier != null)
            fisier.delete();
        return null;
    }
}
