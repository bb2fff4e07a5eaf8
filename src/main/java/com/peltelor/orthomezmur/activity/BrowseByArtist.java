/*
 * Shows a searchable grid of artists loaded from the app's API and returns the user's choice to
 * the screen that started it. onCreate sets up the banner ad, the grid and a retry view, then
 * calls initiateArtist. That runs getArtists, whose success callback turns the JSON "data" array
 * into Artist objects and hands them to a listener, which stores them in artistsData and calls
 * handleLoadedArtists. handleLoadedArtists rebuilds the adapter from artistsData filtered by the
 * current search text, and every change to the search text repeats that filter. Tapping an artist
 * opens viewDialog, which either returns result 201 with the artist id or opens BrowseByAlbum and
 * forwards the result; a realtime database listener, attached in onCreate and removed in
 * onDestroy, keeps is_on current and shows or hides the banner.
 */
package com.peltelor.orthomezmur.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import kotlin.Pair;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.Model.Gallery;
import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;
import com.peltelor.orthomezmur.Utils;
import com.peltelor.orthomezmur.adapter.ArtistAdapter;
import com.peltelor.orthomezmur.adapter.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseByArtist extends AppCompatActivity implements SearchView.OnCloseListener, SearchView.OnQueryTextListener{

    private PrefManager prefManager;
    public AdView mAdViewBanner;
    private RecyclerView artist_recyclerView;
    private ArtistAdapter artistAdapter;
    /**
     * Holds the full list from the last successful load. handleLoadedArtists filters a copy and
     * never changes this list, so clearing the search brings back every artist.
     */
    private List<Artist> artistsData;
    private Context context;
    private CircleProgressBar artist_ProgressBar;
    private LinearLayout artist_retry_layout;
    private LinearLayout layout_retry;
    /**
     * The reference and the listener are both kept so that onDestroy can detach exactly the
     * listener that syncIsON attached.
     */
    private DatabaseReference refIsSystemOn;
    private ValueEventListener isOnListener;
    private FirebaseDatabase firebaseDatabase;
    /**
     * Holds the last flag value read from the database. A value of 0, which is also what any read
     * failure sets, hides the banner; any other value shows it.
     */
    private long is_on = 0;
    private ProgressDialog myProgressDialog;
    private String selected_album;
    private SearchView searchView;

    public BrowseByArtist() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains a
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.browse_songs);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Artist / ዘማሪ ይምረጡ");

        this.context = this;
        this.prefManager = new PrefManager(this);

        this.firebaseDatabase = FirebaseDatabase.getInstance();
        this.refIsSystemOn = firebaseDatabase.getReference("is_on_orthodox");

        // The listener's snapshots override the VISIBLE state set on the banner below, so the
        // banner stays visible only while the flag is non-zero.
        syncIsON();

        mAdViewBanner = (AdView) findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdViewBanner.setVisibility(View.VISIBLE);
        this.mAdViewBanner.loadAd(adRequest);

        this.artistsData = new ArrayList<>();
        this.artist_recyclerView = (RecyclerView)findViewById(R.id.recycleView_browse_artist);

        // The number of grid columns is whatever Utils.getWidthDP returns for this context.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, Utils.getWidthDP(context));
        this.artist_recyclerView.setLayoutManager(layoutManager);
        this.artist_recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Utils.dpToPx(1, context), true));
        this.artist_recyclerView.setItemAnimator(new DefaultItemAnimator());
        ViewCompat.setNestedScrollingEnabled(artist_recyclerView, false) ;

        this.artist_ProgressBar = (CircleProgressBar)findViewById(R.id.category_progresBar);
        this.artist_retry_layout = (LinearLayout)findViewById(R.id.retry_layout);
        this.artist_retry_layout.setVisibility(View.GONE);

        // Tapping the retry view runs the whole load again from the start, including the progress
        // spinner.
        this.artist_retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initiateArtist();
            }
        });

        this.artist_ProgressBar.setColorSchemeResources(R.color.colorAccent);
        this.artist_ProgressBar.setVisibility(View.VISIBLE);

        initiateArtist();

    }

    /**
     * Starts from this activity's own searchable info, then replaces it with the last globally
     * searchable entry whose suggest authority begins with "applications". If there is no
     * SearchManager, the searchable info is left unset, but the query and close listeners are
     * attached in both cases.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(true);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            List<SearchableInfo> searchables =
                    searchManager.getSearchablesInGlobalSearch();
            SearchableInfo info =
                    searchManager.getSearchableInfo(getComponentName());
            for (SearchableInfo inf : searchables) {
                if (inf.getSuggestAuthority() != null &&
                        inf.getSuggestAuthority().startsWith("applications")) {
                    info = inf;
                }
            }
            searchView.setSearchableInfo(info);
        }
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_browse_artist, menu);
        final MenuItem searchMenu = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenu.getActionView();
        setupSearchView();
        return true;
    }
    /**
     * Called from each database snapshot: 0 hides the banner and any other value shows it.
     */
    private void updateAdsLayout(){
        this.mAdViewBanner.setVisibility(this.is_on == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a GET request with no parameters to the API home plus "/artist/all". On success the
     * listener gets the parsed list, which is empty when "data" is null or absent, and the
     * progress and retry views are hidden. If the request fails, or parsing throws (for example on
     * a missing id, or a non-empty gallery_id with no gallery object), the spinner is hidden, the
     * retry view is shown and the listener is never called.
     */
    public void getArtists(final Artist.OnArtistLoad onArtistLoad) {

        final List<Artist> artists = new ArrayList<>();

        ArrayList<Pair<String, String>> params = new ArrayList<>();

        String url = prefManager.getApiHome()+"/artist/all";

        try {
            RequestServices requestServices = new RequestServices(params, url);
            requestServices.sendGetRequest(new RequestCallBack() {
                @Override
                public void failedCallback(String string) {
                    Log.e("LoadingException",string);
                    artist_ProgressBar.setVisibility(View.GONE);
                    artist_retry_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void successCallback(String string) {
                    Log.i("BrowseArtist",string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (!jsonObject.isNull("data")) {
                            JSONArray array = jsonObject.getJSONArray("data");

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject artistObject = array.getJSONObject(i);
                                Artist artist = new Artist();

                                int id = artistObject.getInt("id");
                                // Null fields get defaults: the name and gallery id become "", and
                                // both counts become "0". Example:
                                // {"id":5,"full_name":null,"music_count":12} gives name "",
                                // gallery_id "", music_count "12" and album_count "0".
                                String full_name = artistObject.isNull("full_name") ? "" : artistObject.getString("full_name");
                                String gallery_id = artistObject.isNull("gallery_id") ? "" : artistObject.getString("gallery_id");
                                String music_count = artistObject.isNull("music_count") ? "0" : artistObject.getString("music_count");
                                String album_count = artistObject.isNull("album_count") ? "0" : artistObject.getString("album_count");

                                artist.setGallery_id(gallery_id);
                                // A gallery is parsed only when gallery_id is non-empty. Both of
                                // its image paths get the server URL placed in front, so a
                                // relative path such as /img/a.jpg becomes a full address.
                                if(!gallery_id.equals("")){
                                    JSONObject galleryObject = artistObject.getJSONObject("gallery");

                                    Gallery gallery = new Gallery();

                                    int gallery_id_ = galleryObject.getInt("id");
                                    String img_url = prefManager.getServerUrl() + galleryObject.getString("img_url");
                                    String thumbnail_url = prefManager.getServerUrl() + galleryObject.getString("thumbnail_url");

                                    gallery.setId(gallery_id_);
                                    gallery.setImg_url(img_url);
                                    gallery.setThumbnail_url(thumbnail_url);

                                    artist.setGallery(gallery);
                                }
                                artist.setId(id);
                                artist.setFull_name(full_name);
                                artist.setMusic_count(music_count);
                                artist.setAlbum_count(album_count);

                                artists.add(artist);
                            }
                        }
                        // The listener is called before the views are hidden here;
                        // initiateArtist's listener also hides them itself.
                        onArtistLoad.loaded(artists);
                        artist_ProgressBar.setVisibility(View.GONE);
                        artist_retry_layout.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        Log.e("LoadingException",ex.getMessage());
                        artist_ProgressBar.setVisibility(View.GONE);
                        artist_retry_layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e){
        }
    }

    /**
     * Filters by a case-insensitive substring match on the full name, and an empty query keeps
     * every artist. Example: the query "ab" matches "ABC Choir" and "Grab" but not "Choir". Each
     * call builds a new adapter instead of updating the existing one.
     */
    public void handleLoadedArtists(){
        String key = searchView.getQuery().toString();
        List<Artist> new_list = new ArrayList<>();
        for(int i=0; i<this.artistsData.size(); i++){
            Artist art = this.artistsData.get(i);
            if(art.getFull_name().toLowerCase().contains(key.toLowerCase())){
                new_list.add(this.artistsData.get(i));
            }
        }
        // Both the album tap and the artist tap open the same dialog.
        this.artistAdapter = new ArtistAdapter(this.context, new_list, new Artist.OnArtistClicked() {
            @Override
            public void albumsClicked(Artist artist) {
                viewDialog(artist);
            }

            @Override
            public void artistClicked(Artist artist) {
                try {
                    viewDialog(artist);
                } catch (Exception ex) {
                }
            }
        });

        artist_recyclerView.setAdapter(artistAdapter);
    }

    /**
     * Resets the screen to its loading state, so a tap on the retry view first shows the spinner
     * again. When the load succeeds, the new list replaces artistsData and is filtered straight
     * away by the current query.
     */
    public void initiateArtist(){
        this.artist_ProgressBar.setVisibility(View.VISIBLE);
        this.artist_retry_layout.setVisibility(View.GONE);
        getArtists(new Artist.OnArtistLoad() {
            @Override
            public void loaded(List<Artist> list) {
                artistsData = list;
                artist_ProgressBar.setVisibility(View.GONE);
                artist_retry_layout.setVisibility(View.GONE);
                handleLoadedArtists();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes the screen without setting a result, so the caller receives no
        // artist id.
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Refilters on every keystroke. Returning false lets the SearchView keep its default
        // handling.
        handleLoadedArtists();
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The request code this screen uses for the accounts permission; the message
            // text says it concerns sending comments.
            case Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Utils.showToastMessageShort(this,"Permission Granted for sending comments.  Thank you.");
                } else {
                    Utils.showToastMessageShort(this,"Permission denied. You are not able to send comments. Please enable permission.");
                }
                return;
            }
        }
    }

    /**
     * Reads the child "is_on" as a long on every change to "is_on_orthodox". A missing child, or a
     * value that is not a long, throws on the cast and counts as 0. When the listener is cancelled
     * nothing happens, so the last value stays in effect.
     */
    public void syncIsON(){
        this.isOnListener = this.refIsSystemOn.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    is_on = (long) dataSnapshot.child("is_on").getValue();
                } catch (Exception ex){
                    is_on = 0;
                }
                updateAdsLayout();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener that syncIsON stored, which onCreate always attaches before this
        // can run.
        this.refIsSystemOn.removeEventListener(this.isOnListener);
        super.onDestroy();
    }

    /**
     * Shows a cancelable dialog with the artist's name and two actions. Play returns result code
     * 201 with artist_id to the caller. View album opens BrowseByAlbum with
     * FLAG_ACTIVITY_FORWARD_RESULT and then finishes this screen, so whatever result BrowseByAlbum
     * sets goes straight to this screen's caller.
     */
    public void viewDialog(final Artist artist){
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.artist_selected_dialog, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setView(subView);
        alert
                .setCancelable(true);
        // Created before the actions so that each closes it before this screen finishes.
        final AlertDialog xAlert = alert.create();

        TextView name = (TextView)subView.findViewById(R.id.tv_artist_selected_title);
        TextView play = (TextView)subView.findViewById(R.id.tv_play_song);
        TextView view_album = (TextView)subView.findViewById(R.id.tv_view_album);

        name.setText(artist.getFull_name());

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent data = new Intent();
                    // The id is sent as a string, so id 5 arrives as "5".
                    data.putExtra("artist_id", artist.getId()+"");
                    setResult(201, data);
                    xAlert.dismiss();
                    finish();
                } catch (Exception ex) {
                }
            }
        });

        view_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(context, BrowseByAlbum.class);
                    // A forwarded result is only passed on if this activity finishes after
                    // starting the new one, which is why finish() follows.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    Bundle bundle = new Bundle();
                    bundle.putString("artist_id", artist.getId()+"");
                    bundle.putString("artist_name", artist.getFull_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    xAlert.dismiss();
                    finish();
                } catch (Exception ex) {
                }
            }
        });

        xAlert.show();
    }
}
