/*
 * Started service that downloads one file into a folder under the public Downloads directory. It
 * talks to the UI only through broadcasts: SHOW_DIALOG, UPDATE_PROGRESS with a PROGRESS
 * percentage, DISMISS_DIALOG, and OPEN_FILE with FILE_NAME. onStartCommand copies the request from
 * intent extras into fields and posts a message to a HandlerThread, whose handler starts a
 * PRDownloader download using those fields. If that download fails and the URL contains a
 * particular marker, DownloadFileBlocking retries with a plain URLConnection and a stream copy.
 * Other failures show a toast and stop the service. All broadcasts reuse one Intent, so extras set
 * by one step stay on later ones.
 */
package com.app.knimbusnewapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.app.knimbusnewapp.R;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.HashMap;

/**
 * service class for downloading file from every source
 */
public class DownloadService extends Service {
    /**
     * True from onCreate until onDestroy; it is static so other classes can see whether the
     * service is running without binding to it.
     */
    public static boolean serviceState;
    /**
     * Shared by every broadcast; each send overwrites the action, but PROGRESS and FILE_NAME
     * extras stay on the intent once set.
     */
    Intent broadcastIntent = new Intent();
    /**
     * Request fields are overwritten by each start command, so a second start before the handler
     * runs replaces the values the first download would have used.
     */
    private String downloadUrl;
    private String cookieVal;
    private String fileName;
    private String loginId;
    private PreferenceManager preference;
    private String publicationName;
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;

    public DownloadService() {
    }

    /**
     * method to download file from proquest
     */
    private void startProquestDownloading() {
        broadcastIntent.setAction("SHOW_DIALOG");
        // The dialog is shown before any bytes are requested.
        sendBroadcast(broadcastIntent);

        // The file goes to Downloads/<downloadsFolder> under the name taken from titleText, with
        // the cookie string handed to PRDownloader.
        PRDownloader.download(downloadUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getResources().getString(R.string.downloadsFolder),
                fileName, cookieVal)
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(com.downloader.Progress progress) {
                        broadcastIntent.setAction("UPDATE_PROGRESS");
                        Log.d("mlibrary", progress.toString());
                        // The percentage is integer arithmetic, e.g. 250000 of 1000000 bytes gives
                        // 25.
                        broadcastIntent.putExtra("PROGRESS", (int) (progress.currentBytes * 100 / progress.totalBytes));
                        sendBroadcast(broadcastIntent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        broadcastIntent.setAction("DISMISS_DIALOG");
                        // The dialog is dismissed before OPEN_FILE, so the receiver sees the two
                        // in that order.
                        sendBroadcast(broadcastIntent);
                        openFile(fileName);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The order url, name, cookie must match how
                        // DownloadFileBlocking.doInBackground unpacks its arguments.
                        final String[] url_Data = {downloadUrl, fileName, cookieVal};
                        Log.d("mlibrary", error.getServerErrorMessage() + " ");
                        //For SaveToPhone JSTOR download.
                        if (downloadUrl.contains("jstor")) {
                            // The fallback sends its own SHOW_DIALOG and stops the service when it
                            // finishes, so nothing more happens here.
                            new DownloadFileBlocking().execute(url_Data);
                        } else {
                            broadcastIntent.setAction("DISMISS_DIALOG");
                            sendBroadcast(broadcastIntent);
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.notification_catalog_failed_downloaded), Toast.LENGTH_LONG).show();
                            // Without this the service would stay alive after a failed download.
                            stopSelf();
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        // The handler runs startProquestDownloading on the HandlerThread's looper, not on the main
        // thread.
        serviceState = true;
        preference = new PreferenceManager(this);
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block
        HandlerThread thread = new HandlerThread("ServiceStartArguments", 1);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app away from recents ends the service together with its broadcasts.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // restarted by the system after it killed the service: the download it was given is gone
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Without extras the fields keep the values from the previous start.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            downloadUrl = extras.getString("downloadUrl");
            cookieVal = extras.getString("cookieVal");
            loginId = extras.getString("loginId");
            publicationName = extras.getString("publication");
            try {
                if (extras.get("titleText") != null) {
                    fileName = extras.get("titleText").toString();
                    // Each of - + . ^ : and , becomes an underscore, e.g. "Intro: A.B" becomes
                    // "Intro_ A_B".
                    fileName = fileName.replaceAll("[-+.^:,]", "_");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The download is started from the handler thread rather than from this callback, which
        // runs on the main thread.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceState = false;
        // Quitting the looper ends the HandlerThread created in onCreate.
        mServiceLooper.quit();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    /* Set UserDetails In Cookies for the given url */
    public void setUserDetailsInCookies(String url) {
        // Writes userId, orgId and deviceType into the WebView cookie store for the given URL; the
        // orgId comes from stored user details at call time.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "userId=" + loginId);
        HashMap<String, String> userData = preference.getUserDetailsData();
        String orgId = userData.get("orgId");
        cookieManager.setCookie(url, "orgId=" + orgId);
        cookieManager.setCookie(url, "deviceType=Mobile");
    }

    /**
     * Case-insensitive match on the marker, excluding URLs that contain "thum".
     */
    private boolean isValidProquestUrl(String url) {
        return url.toLowerCase().contains("media.proquest") && !url.toLowerCase().contains("thum");
    }

    private boolean isValidOapenUrl(String url) {
        return url.toLowerCase().contains("oapen") && url.toLowerCase().contains("pdf");
    }

    private boolean isValidKnimbusOpenBooksDownloadUrl(String downloadUrl) {
        return downloadUrl.contains("library.oapen.org");
    }

    //broadcasts the file name so that the file gets opened
    private void openFile(String fileName) {
        // Only the bare name is sent, so the receiver must resolve it against the same downloads
        // folder.
        broadcastIntent.setAction("OPEN_FILE");
        broadcastIntent.putExtra("FILE_NAME", fileName);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Fallback downloader. Its flags are set on the background thread and read in onPostExecute to
     * choose which toast and broadcast follow.
     */
    class DownloadFileBlocking extends AsyncTask<String, String, String> {

        boolean isError = false;
        boolean fileExists = false;
        /**
         * Holds this task's own timestamped name, separate from the service's fileName field.
         */
        String fileName;
        File  root;
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(getBaseContext(), "Download Started", Toast.LENGTH_LONG).show();
            broadcastIntent.setAction("SHOW_DIALOG");
            sendBroadcast(broadcastIntent);
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(final String... url_Data) {
            int count;
            String downloadUrl = url_Data[0], fileTitle = url_Data[1], headerCookie = url_Data[2];
            try {
                if (fileTitle != null) {
                    // The name is the title plus "~", the current time in milliseconds and an
                    // extension; for example, title "Report_1" at time 12345 gives
                    // "Report_1~12345.pdf". ".docx" is used only when the URL contains ".docx".
                    fileName = fileTitle + "~";
                } else
                    fileName = "";
                fileName = fileName.concat(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                if (downloadUrl.contains(".docx"))
                    fileName = fileName.concat(".docx");
                else
                    fileName = fileName.concat(".pdf");
                root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getResources().getString(R.string.downloadsFolder));
                //If already file Exists, OPEN ONLY!!
                if (new File(root, fileName).exists()) {
                    fileExists = true;
                } else {
                    // mkdir creates only the last level, so it relies on the public Downloads
                    // directory already existing.
                    if (!root.exists())
                        root.mkdir();
                    URL url = new URL(downloadUrl);
                    URLConnection conn = url.openConnection();
                    //adding header for complete the download process from the resource
                    conn.addRequestProperty("Accept", "application/pdf,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                    conn.addRequestProperty("Accept-Encoding", "gzip, deflate");
                    conn.addRequestProperty("Accept-Language", "en-US,en;q=0.5");
                    conn.addRequestProperty("Connection", "keep-alive");
                    conn.addRequestProperty("Cookie", headerCookie);
                    conn.addRequestProperty("Referer", downloadUrl);
                    // User-Agent for Icevirtual, Manupatra, ProQuest PDF
                    if (!downloadUrl.contains("degruyter")) { //No User-Agent for De Gruyter.
                        if (isValidProquestUrl(downloadUrl) || downloadUrl.contains("icevirtual") || downloadUrl.contains("manupatra")) {
                            /*USER Agent For Linux System*/
                            conn.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                        } else {
                            /*USER Agent For Android System*/
                            conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
                        }
                    }
                    //Set user details to cookie
                    setUserDetailsInCookies(downloadUrl);
                    conn.setDoOutput(false);
                    conn.connect();
                    // getting file length
                    int lenghtOfFile = conn.getContentLength();
                    // input stream to read file
                    InputStream input = conn.getInputStream();
                    // Output stream to write file
                    OutputStream output = new FileOutputStream(new File(root.getPath(), fileName));
                    byte data[] = new byte[1024];
                    long total = 0;
                    // Copies in 1 KB chunks and publishes progress after each one, e.g. 512000 of
                    // 1024000 bytes publishes "50".
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                // Any failure marks the task as an error; onPostExecute then deletes whatever part
                // of the file was written.
                isError = true;
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            broadcastIntent.setAction("UPDATE_PROGRESS");
            // Progress travels as a string because of the AsyncTask type parameters and is parsed
            // back to an int here.
            broadcastIntent.putExtra("PROGRESS", Integer.parseInt(progress[0]));
            sendBroadcast(broadcastIntent);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            broadcastIntent.setAction("DISMISS_DIALOG");
            sendBroadcast(broadcastIntent);
            // A new file gives a success toast and is opened; an error gives a failure toast and
            // deletes the file; an existing file gives its own toast and is opened.
            if (!isError && !fileExists) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.notification_catalog_downloaded), Toast.LENGTH_LONG).show();
                openFile(fileName);
            } else {
                if (isError) {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.notification_catalog_failed_downloaded), Toast.LENGTH_LONG).show();
                    (new File(root, fileName)).delete();
                }
                if (fileExists) {
                    Toast.makeText(getBaseContext(), "Item already exists", Toast.LENGTH_LONG).show();
                    openFile(fileName);
                }
            }
            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
            // Ends the service through the same path as stopSelf, which runs onDestroy and clears
            // serviceState.
            stopService(intent);
        }
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads whatever values the request fields hold when the message is handled.
            startProquestDownloading();
        }
    }
}
