package com.peltelor.orthomezmur.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.peltelor.orthomezmur.Model.Comment;
import com.peltelor.orthomezmur.Model.MusicFile;
import com.peltelor.orthomezmur.MyDownloadManager;
import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Service.ProcessRequestResponse;
import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;
import com.peltelor.orthomezmur.Utils;
import com.peltelor.orthomezmur.adapter.CommentsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail of the song whose id comes in the "id" extra: its fields, image, comments and a download
 * button.
 */
public class MusicDetail extends AppCompatActivity {

    private Context context;
    private PrefManager prefManager;
    private String music_id;
    private MusicFile musicFile;
    private CircleProgressBar detail_ProgressBar;
    private LinearLayout detail_retry_layout;
    private ImageView iv_image;
    private TextView tv_title, tv_artist, tv_album, tv_duration, tv_size, tv_tags, tv_played, tv_downloads;
    private List<Comment> comments;
    private CommentsAdapter commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.context = this;
        this.prefManager = new PrefManager(this);
        Bundle extras = getIntent().getExtras();
        this.music_id = extras != null ? extras.getString("id") : "0";

        detail_ProgressBar = (CircleProgressBar) findViewById(R.id.category_progresBar);
        detail_ProgressBar.setColorSchemeResources(R.color.colorAccent);
        detail_retry_layout = (LinearLayout) findViewById(R.id.retry_layout);
        iv_image = (ImageView) findViewById(R.id.iv_detail_image);
        tv_title = (TextView) findViewById(R.id.tv_detail_title);
        tv_artist = (TextView) findViewById(R.id.tv_detail_artist);
        tv_album = (TextView) findViewById(R.id.tv_detail_album);
        tv_duration = (TextView) findViewById(R.id.tv_detail_duration);
        tv_size = (TextView) findViewById(R.id.tv_detail_size);
        tv_tags = (TextView) findViewById(R.id.tv_detail_tags);
        tv_played = (TextView) findViewById(R.id.tv_detail_played);
        tv_downloads = (TextView) findViewById(R.id.tv_detail_downloads);

        comments = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(context, comments);
        RecyclerView rv_comments = (RecyclerView) findViewById(R.id.rv_comments);
        rv_comments.setLayoutManager(new LinearLayoutManager(context));
        rv_comments.setAdapter(commentsAdapter);

        detail_retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        ((Button) findViewById(R.id.btn_detail_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicFile != null)
                    new MyDownloadManager(context).confirmDownload(musicFile);
            }
        });
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicFile != null && musicFile.getGallery() != null) {
                    Intent intent = new Intent(context, ImageViewer.class);
                    intent.putExtra("url", musicFile.getGallery().getImg_url());
                    startActivity(intent);
                }
            }
        });

        loadDetail();
        loadComments();
    }

    public void loadDetail() {
        detail_ProgressBar.setVisibility(View.VISIBLE);
        detail_retry_layout.setVisibility(View.GONE);
        String url = prefManager.getApiHome() + "/music/" + music_id;
        new RequestServices(new ArrayList<Pair<String, String>>(), url).sendGetRequest(new RequestCallBack() {
            @Override
            public void successCallback(String response) {
                detail_ProgressBar.setVisibility(View.GONE);
                musicFile = new ProcessRequestResponse(context).processMusic_Detail(response);
                showDetail();
            }

            @Override
            public void failedCallback(String reason) {
                Log.e("LoadingException", reason);
                detail_ProgressBar.setVisibility(View.GONE);
                detail_retry_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDetail() {
        setTitle(musicFile.getTitle());
        tv_title.setText(musicFile.getTitle());
        tv_artist.setText(musicFile.getArtist() != null ? musicFile.getArtist().getFull_name() : "-");
        tv_album.setText(musicFile.getAlbum() != null ? musicFile.getAlbum().getName() : "-");
        if (musicFile.getDuration() != null)
            tv_duration.setText(Utils.getSecondInTimeFormat(Long.parseLong(musicFile.getDuration())));
        tv_size.setText(musicFile.getSize() + " MB");
        tv_tags.setText(musicFile.getTags());
        tv_played.setText("Played " + musicFile.getPlayed_count());
        tv_downloads.setText("Downloaded " + musicFile.getDownloads_count());
        if (musicFile.getGallery() != null)
            Glide.with(context).load(musicFile.getGallery().getImg_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
    }

    public void loadComments() {
        String url = prefManager.getApiHome() + "/music/" + music_id + "/comment";
        new RequestServices(new ArrayList<Pair<String, String>>(), url).sendGetRequest(new RequestCallBack() {
            @Override
            public void successCallback(String response) {
                try {
                    JSONArray array = new JSONObject(response).getJSONArray("data");
                    commentsAdapter.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Comment comment = new Comment();
                        comment.setComment(obj.optString("comment"));
                        comment.setRating(obj.optString("rating", "0"));
                        comment.setCreated_at(obj.optString("created_at"));
                        if (!obj.isNull("user"))
                            comment.setUser(new Comment.User(obj.getJSONObject("user").optString("name")));
                        commentsAdapter.addData(comment);
                    }
                    commentsAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    Log.e("LoadingException", "" + ex.getMessage());
                }
            }

            @Override
            public void failedCallback(String reason) {
                Log.e("LoadingException", reason);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
