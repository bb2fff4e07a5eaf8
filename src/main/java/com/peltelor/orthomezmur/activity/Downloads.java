package com.peltelor.orthomezmur.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.MyDownloadManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Utils;
import com.peltelor.orthomezmur.adapter.DownloadsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the downloaded songs and plays the one tapped; a tap on the song playing stops it.
 */
public class Downloads extends AppCompatActivity implements com.peltelor.orthomezmur.Model.Downloads.OnSongClick {

    private List<File> files;
    private MediaPlayer mediaPlayer;
    private int playingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        File[] downloaded = MyDownloadManager.getDownloadDirectory(this).listFiles();
        files = new ArrayList<>(downloaded != null ? Arrays.asList(downloaded) : new ArrayList<File>());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_downloads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DownloadsAdapter(files, this, this));
    }

    @Override
    public void onSongClicked(int position) {
        boolean wasPlaying = position == playingPosition;
        stopPlayer();
        if (wasPlaying) return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(files.get(position).getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingPosition = position;
        } catch (Exception ex) {
            Utils.showToastMessageShort(this, "The song can't be played");
            stopPlayer();
        }
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingPosition = -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
