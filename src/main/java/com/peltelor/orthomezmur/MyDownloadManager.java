/*
 * Lets the user confirm a music file and then download it into a local folder, with a progress
 * dialog while the Fetch library does the transfer. The constructor builds one Fetch instance that
 * runs a single download at a time, and resolves the target folder. In confirmDownload, the
 * Download button calls downloadMusic, which enqueues a request and attaches a listener that
 * drives the progress dialog. The fields total_size and alertDialog are shared between
 * downloadMusic and its listeners, so both hold the values of the most recent download. On
 * completion, openDownloadsAlert offers to open the Downloads screen.
 */
package com.peltelor.orthomezmur;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import okhttp3.OkHttpClient;

import com.peltelor.orthomezmur.Model.MusicFile;
import com.peltelor.orthomezmur.activity.Downloads;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MyDownloadManager {

    private Context context;
    /**
     * Progress dialog of the latest downloadMusic call; listener callbacks cancel whichever dialog
     * is stored here at the moment they fire.
     */
    private AlertDialog alertDialog;
    /**
     * Total bytes of the running download, set in onStarted and shown by onProgress; before the
     * first start it stays 0.
     */
    private long total_size = 0;
    private Fetch fetch;
    private File myFile;
    private MusicLogHandler musicLogHandler;

    public static final int CONNECT_TIMEOUT = 60; // in seconds
    public static final int READ_TIMEOUT = 120; // in seconds
    public static final int WRITE_TIMEOUT = 60; // in seconds



    public MyDownloadManager(Context context) {
        this.context = context;
        // musicLogHandler records each download that downloadMusic starts.
        this.musicLogHandler = new MusicLogHandler(this.context);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Only one download runs at a time, queued requests start on their own, and they retry
        // when the network comes back; the OkHttp downloader with the timeouts below is the one
        // passed in the last setHttpDownloader call.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(1)
                .setHttpDownloader(new OkHttpDownloader(okHttpClient))
                .setHttpDownloader(new OkHttpDownloader(
                        new OkHttpClient.Builder()
                                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                                .build(),
                        Downloader.FileDownloaderType.SEQUENTIAL))
                .enableAutoStart(true)
                .enableRetryOnNetworkGain(true)
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);

        // Resolved once here; every download of this manager is written into this folder.
        myFile = getDownloadDirectory(context);
    }

    // The folder downloads go to; Downloads lists the same folder.
    public static File getDownloadDirectory(Context context) {
        File myFile;
        //create the download directory
        if (Utils.isExternalStorageWritable()){
            myFile = new File(Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.download_directory));

            if(!myFile.isDirectory()){
                myFile.mkdir();
                Log.i("FileManagement" , "File is created at " + myFile.getPath());
            }
        }else{
            myFile=new File(context.getFilesDir().getPath(),"ethiopian_music");
            if(!myFile.isDirectory()){
                myFile.mkdir();
                Log.i("FileManagement" , "File is created at " + myFile.getPath());
            }
        }
        return myFile;
    }


    // Confirm download dialog
    public void confirmDownload(final MusicFile mediaMetaData){
        String msg = "Are you sure you want to download " + mediaMetaData.getTitle();
        // context must be an Activity because of this cast; with permission denied, no dialog is
        // shown and the permission requests are made instead.
        boolean permissionDenied = Utils.checkStoragePermissionDenied((Activity)context);
        if (!permissionDenied){
            View confirmDownloadAlert = LayoutInflater.from(context).inflate(R.layout.confirm_download_alert, null);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setView(confirmDownloadAlert);

            TextView tvConfirmDownloadTitle = (TextView) confirmDownloadAlert.findViewById(R.id.tv_confirm_download_title);
            TextView tvAlbum = (TextView) confirmDownloadAlert.findViewById(R.id.tv_album);
            TextView tvArtist = (TextView) confirmDownloadAlert.findViewById(R.id.tv_artist_name);
            TextView tvDuration = (TextView) confirmDownloadAlert.findViewById(R.id.tv_duration);
            TextView tvTitle = (TextView) confirmDownloadAlert.findViewById(R.id.tv_song_name);
            TextView tvSize = (TextView) confirmDownloadAlert.findViewById(R.id.tv_size);

            // Duration is a string of seconds: for "245", minutes is 4.08 and seconds is 5, shown
            // as "4 min 5 sec". A non-numeric value throws NumberFormatException out of this
            // method.
            double minutes = Double.parseDouble(mediaMetaData.getDuration()) / 60;
            double seconds = Double.parseDouble(mediaMetaData.getDuration()) % 60;

            tvDuration.setText((int)minutes + " min " + (int)seconds + " sec");
            tvSize.setText(mediaMetaData.getSize() + " MB");
            String album = "-";
            String artist = "-";
            tvConfirmDownloadTitle.setText(msg);

            // A missing album or artist is shown as "-".
            if (mediaMetaData.getAlbum() != null)
                album = mediaMetaData.getAlbum().getName();
            if (mediaMetaData.getArtist() != null)
                artist = mediaMetaData.getArtist().getFull_name();
            tvAlbum.setText(album);
            tvArtist.setText(artist);
            tvTitle.setText(mediaMetaData.getTitle());


            // The dialog can't be dismissed by tapping outside; only the two buttons close it.
            alertDialog.setCancelable(false)
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            downloadMusic(mediaMetaData);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.showDialog("You cancelled the download", context);
                            dialog.cancel();

                        }
                    });
            AlertDialog alertDialogObj = alertDialog.create();
            alertDialogObj.show();
            Log.i("DownloadingTest", "showing alert " + mediaMetaData.getTitle());
        }else{
            Utils.showToastMessageShort(context, "Permission is denied. Please Enable Permission");
            Utils.checkAccountPermission(context);
            Utils.checkStoragePermission(context);
        }



    }

    // this is the actual download implementation
    public void downloadMusic(MusicFile metaData){
        try{
            final Uri uri = Uri.parse(Utils.getEscapedURL(metaData.getUrl()));

            // newURL, the escaped form of the file's URL, is what the Fetch request downloads.
            final String newURL = Utils.getEscapedURL(metaData.getUrl());
            long time = Calendar.getInstance().getTimeInMillis();
            // The millisecond timestamp keeps names unique when the same song is downloaded again.
            // A missing artist reads "-", as in confirmDownload.
            String artist = metaData.getArtist() != null ? metaData.getArtist().getFull_name() : "-";
            // For title "Song", no artist and time 1234, the file is "Song---1234.mp3" inside the
            // download folder.
            final File myDownloadFile = new File(myFile, toFileNamePart(metaData.getTitle()) + "-" + toFileNamePart(artist) + "-" + time + ".mp3");

            View downloadingAlert = LayoutInflater.from(context).inflate(R.layout.confirm_download_progress, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(downloadingAlert);
            final ProgressBar pb_downloading = (ProgressBar) downloadingAlert.findViewById(R.id.pb_downloading_progress);
            final TextView tv_download_num = (TextView) downloadingAlert.findViewById(R.id.tv_downloading_num);
            TextView tv_download_title = (TextView) downloadingAlert.findViewById(R.id.tv_download_title);
            tv_download_title.setText("Downloading " + metaData.getTitle() + " by " + artist);

            // The music id is logged before the request is queued, so a download whose enqueue
            // fails is still logged.
            musicLogHandler.log(metaData.getMusicId()+"", "1");


            // The request writes straight to myDownloadFile's path; NetworkType.ALL lets it run on
            // any connection.
            final Request request = new Request(newURL, myDownloadFile.getPath());
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);
            // Each call adds its own listener, which removes itself once its download completes,
            // fails or is cancelled.
            final AbstractFetchListener fetchListener = new AbstractFetchListener() {

                // just after the download is added to queue
                @Override
                public void onAdded(Download download) {
                    super.onAdded(download);
                    // This text stays until the first onProgress call replaces it.
                    tv_download_num.setText(context.getString(R.string.download_starting));

                }

                // when the download is cancelled
                @Override
                public void onCancelled(Download download) {
                    super.onCancelled(download);
                    // Once removed, later events from Fetch no longer reach this listener.
                    fetch.removeListener(this);
                    try{
                        Utils.showDialog(context.getString(R.string.download_cancel), context);
                        alertDialog.cancel();
                    }catch (Exception ex){}


                }

                // Completing the download
                @Override
                public void onCompleted(Download download) {
                    super.onCompleted(download);
                    fetch.removeListener(this);
                    // Any exception from the UI calls is swallowed, so the callback always returns
                    // normally.
                    try{
                        Utils.showToastMessageShort(context, "Download is complete");
                        alertDialog.cancel();
                        openDownloadsAlert();
                    }catch(Exception ex){}

                }

                // deleting the download
                @Override
                public void onDeleted(Download download) {
                    super.onDeleted(download);


                }

                // download block updates
                @Override
                public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
                    super.onDownloadBlockUpdated(download, downloadBlock, totalBlocks);

                }

                // download error occurred
                @Override
                public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {

                    super.onError(download, error, throwable);
                    fetch.removeListener(this);
                    Log.i("DownloadTest" , "Error Occured " + download.getError());
                    try{
                        Utils.showDialog(context.getString(R.string.download_error), context);
                        alertDialog.cancel();
                        // The failed download is deleted from Fetch, which also removes its partly
                        // written file.
                        fetch.delete(request.getId());
                    }catch (Exception ex){}




                }

                // pausing download
                @Override
                public void onPaused(Download download) {
                    super.onPaused(download);

                }

                // On download progress
                @Override
                public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
                    super.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
                    try{
                        // Bytes become decimal megabytes: 2,500,000 downloaded of a 5,000,000
                        // total shows "2.50 MB of 5.0 MB". The ETA is divided by 1000 to give
                        // seconds before it is formatted.
                        String downloadedMb = String.format("%.2f", (float)download.getDownloaded() / 1000000) ;
                        pb_downloading.setProgress(download.getProgress());
                        tv_download_num.setText(download.getProgress() + "% \n" + downloadedMb + " MB of "
                                + (float) total_size / 1000000 + " MB\n"
                                + "\nRemaining Time: " + Utils.getSecondInTimeFormat(etaInMilliSeconds/1000));

                    }catch (Exception ex){}

                }

                @Override
                public void onQueued(Download download, boolean waitingOnNetwork) {
                    super.onQueued(download, waitingOnNetwork);

                }

                @Override
                public void onRemoved(Download download) {
                    super.onRemoved(download);
                }

                // when resuming
                @Override
                public void onResumed(Download download) {
                    super.onResumed(download);

                }

                // on start download
                @Override
                public void onStarted(Download download, List<? extends DownloadBlock> list, int totalBlocks) {
                    super.onStarted(download, list, totalBlocks);
                    // The total is known only once the transfer starts; onProgress reads it from
                    // this shared field.
                    total_size = download.getTotal();


                }

                // when there is no network but ready to start download
                @Override
                public void onWaitingNetwork(Download download) {
                    super.onWaitingNetwork(download);
                    Log.i("DownloadTest" , "Waiting Network Occured ");


                }
            };

            // The listener is added before enqueue, so the onAdded event for this request reaches
            // it.
            fetch.addListener(fetchListener);

            //Enqueue the request
            fetch.enqueue(request, new Func<Request>() {
                @Override
                public void call(@NotNull Request updatedRequest) {

                }
            }, new Func<com.tonyodev.fetch2.Error>() {
                @Override
                public void call(@NotNull com.tonyodev.fetch2.Error error) {
                    // Not queued: the same error as a failed download.
                    fetch.removeListener(fetchListener);
                    try{
                        Utils.showDialog(context.getString(R.string.download_error), context);
                        alertDialog.cancel();
                    }catch (Exception ex){}
                }
            });

            // on cancel download
            alertDialogBuilder.setCancelable(false)
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel fires onCancelled, which removes the listener and cancels the
                            // stored dialog; delete then drops the download and its partial file
                            // from Fetch.
                            fetch.cancel(request.getId());
                            fetch.delete(request.getId());
                            dialog.cancel();

                        }
                    });
            // The field is assigned only here, after enqueue, so callbacks that fire earlier find
            // the previous dialog or null.
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }catch (Exception ex){
            // A failure while building the request or the dialogs is only logged; the user sees no
            // message.
            Log.i("download" , ex.getMessage());
        }


    }

    // keep a name part within a single file name
    private static String toFileNamePart(String value) {
        // String.valueOf turns null into "null", and both slash kinds become underscores, so "A/B"
        // gives "A_B".
        return String.valueOf(value).replace('/', '_').replace('\\', '_');
    }

    // go to downloads
    public void openDownloadsActivity(){
        Intent intent = new Intent(this.context, Downloads.class);
        this.context.startActivity(intent);
    }

    // open download alert to suggest opening downloads page
    public void openDownloadsAlert(){
        // The dialog can't be dismissed from outside; Yes starts the Downloads activity and No
        // just closes it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(context.getString(R.string.app_name));
        alertDialog.setMessage("Do you want to go to the downloads page? ዳውንሎድ የተደረጉትን ማየት ይፈልጋሉ?");
        alertDialog.setCancelable(false)

                .setPositiveButton("Yes ክፈት", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownloadsActivity();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        alertDialog.create().show();
    }


    // build a download record from the music file

    public void saveDownloadedInfo(MusicFile musicFile, String fileName){
        com.peltelor.orthomezmur.Model.Downloads myDownloads = new com.peltelor.orthomezmur.Model.Downloads();
        // Album and artist must be non-null here, since only the gallery is checked; fileName is
        // stored as the record's url.
        myDownloads.setAlbum(musicFile.getAlbum().getName());
        if (musicFile.getGallery() != null)
            myDownloads.setArt(musicFile.getGallery().getImg_url());
        myDownloads.setArtist(musicFile.getArtist().getFull_name());
        myDownloads.setDuration(musicFile.getDuration());
        myDownloads.setSize(musicFile.getSize());
        myDownloads.setUrl(fileName);
    }


}
