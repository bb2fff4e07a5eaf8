/*
 * Lists one artist's albums fetched from the app's REST API, filters them by name as the user
 * types in a search view, and returns the chosen album's id to the caller as an activity result.
 * onCreate reads the artist id and name from the intent extras, prepares the list, progress, retry
 * and no-data views, then calls initiateAlbums. That runs getAlbums, which parses the JSON reply
 * into Album objects, stores them in albumData and renders them through handleLoadedAlbums.
 * Separately, a Firebase value listener on is_on_orthodox reads an is_on flag that decides whether
 * the banner ad is shown; onDestroy removes that listener.
 */
package com.peltelor.orthomezmur.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.peltelor.orthomezmur.Model.Album;
import com.peltelor.orthomezmur.Model.Gallery;
import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;
import com.peltelor.orthomezmur.Utils;
import com.peltelor.orthomezmur.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseByAlbum extends AppCompatActivity implements SearchView.OnCloseListener,SearchView.OnQueryTextListener {

    private Context context;

    /**
     * Artist whose albums are requested; becomes "0" when the intent has no extras or reading them
     * throws.
     */
    private String selected_artist_id;
    private String selected_artist_name = "";
    private Album selected_album;

    private AlbumAdapter albumAdapter;
    private SearchView searchView;

    /**
     * Full unfiltered result of the last successful load; starts empty, so filtering before a load
     * finishes shows the no-data layout.
     */
    private List<Album> albumData;

    private ProgressDialog myProgressDialog;

    private PrefManager prefManager;

    private RecyclerView album_recyclerView;
    private LinearLayout album_retry_layout;
    private LinearLayout album_no_data;
    private CircleProgressBar album_ProgressBar;


    //Firebase for ads configuration
    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference refIsSystemOn;
    private ValueEventListener isOnListener;
    public AdView mAdViewBanner;
    /**
     * Ad switch read from Firebase: zero hides the banner, any other value shows it. It starts at
     * zero, so the banner stays hidden until the flag arrives.
     */
    private long is_on = 0;

    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    private void handleBackButton() {

        // FLAG_ACTIVITY_FORWARD_RESULT passes any result BrowseByArtist sets on to the activity
        // that started this screen, so the original caller can still get an album id after the
        // user goes back to choose another artist.
        Intent i = new Intent(this,BrowseByArtist.class);
        i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard closed on entry, since the search view only appears in the action bar
        // menu.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.browse_songs);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Start retrieving  ads configurations
        firebaseDatabase = FirebaseDatabase.getInstance();
        refIsSystemOn = firebaseDatabase.getReference("is_on_orthodox");
        // Listening starts before the banner is looked up; the callback is delivered later, so
        // mAdViewBanner is assigned by the time updateAdsLayout touches it.
        syncIsON();
        mAdViewBanner = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested at once but kept hidden until syncIsON reports a nonzero flag, so it
        // can appear without a second request.
        mAdViewBanner.setVisibility(View.GONE);
        mAdViewBanner.loadAd(adRequest);

        context = this;
        prefManager = new PrefManager(this);

       try {
           Bundle extras = getIntent().getExtras();
           // Both keys are read only when extras exist. With none, or on any exception, the id
           // falls back to "0", while the name keeps its empty default, giving a title of "Select
           // Album from ".
           if (extras != null) {
               selected_artist_id = extras.getString("artist_id");
               selected_artist_name = extras.getString("artist_name");
           } else
               selected_artist_id = "0";
       }catch (Exception ae){
           selected_artist_id = "0";
       }


        getSupportActionBar().setTitle("Select Album from "+ selected_artist_name);

        albumData = new ArrayList<>();

        album_recyclerView = (RecyclerView) findViewById(R.id.recycleView_browse_artist);
        album_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        album_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        album_ProgressBar = (CircleProgressBar) findViewById(R.id.category_progresBar);
        album_retry_layout = findViewById(R.id.retry_layout);

        album_no_data = findViewById(R.id.layout_no_data);

        album_retry_layout.setVisibility(View.GONE);
        // The retry layout becomes visible only after a failed request or parse, and a tap repeats
        // the whole load.
        album_retry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiateAlbums();
            }
        });

        album_ProgressBar.setColorSchemeResources(R.color.colorAccent);
        album_ProgressBar.setVisibility(View.VISIBLE);

        // The first load starts here with the progress bar showing. Rendering its result needs
        // searchView, which onCreateOptionsMenu sets.
        initiateAlbums();

    }

    /**
     * Starts with this activity's own searchable info, then swaps in the global search provider
     * whose suggest authority starts with "applications"; if several match, the last one wins. If
     * the search service is missing, only the listeners are attached.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(true);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            List<SearchableInfo> searchables = searchManager.getSearchablesInGlobalSearch();

            // Try to use the "applications" global search provider
            SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
            for (SearchableInfo inf : searchables) {
                if (inf.getSuggestAuthority() != null
                        && inf.getSuggestAuthority().startsWith("applications")) {
                    info = inf;
                }
            }
            searchView.setSearchableInfo(info);
        }
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
    }

    private void updateAdsLayout() {

        if (is_on == 0)
        {
            mAdViewBanner.setVisibility(View.GONE);
        }else {
            mAdViewBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browse_artist, menu);

        // Associate searchable configuration with the SearchView
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        setupSearchView();

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false, leaving submission to the SearchView's default handling; filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Re-filters albumData on every keystroke, building a new adapter each time.
        handleLoadedAlbums();
        return false;
    }

    @Override
    public boolean onClose() {
        // Returns false so the SearchView performs its normal clear-and-collapse.
        return false;
    }

    /**
     * Asks for GET_ACCOUNTS only when it is not already granted. When the system says a rationale
     * should be shown, it only shows a toast and makes no request.
     */
    public void checkAccountPermission() {
        // The request code must match the case in onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                Utils.showToastMessageShort(this, "Permission required.");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The toast text depends only on the first grant result; an empty array from a
            // cancelled request counts as denied.
            case Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Utils.showToastMessageShort(this, "Permission Granted for sending comments.  Thank you.");
                } else {

                    Utils.showToastMessageShort(this, "Permission denied. You are not able to send comments. Please enable permission.");

                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The toolbar's up arrow takes the same path as the back key, back to the artist list.
            case android.R.id.home: {
                handleBackButton();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens MusicActivity as the root of a fresh task, clearing this screen and everything under
     * it from the back stack.
     */
    public void startMainActivity() {
        Intent mainIntent = new Intent(this, MusicActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    public void getAlbums(final Album.OnAlbumtLoad albumLoad) {

        // Each call resets the views to the loading state, whether it is the first load or a
        // retry.
        album_ProgressBar.setVisibility(View.VISIBLE);
        album_retry_layout.setVisibility(View.GONE);

        final List<Album> albums = new ArrayList<>();

        ArrayList<Pair<String, String>> request_body = new ArrayList<>();

        // The artist id is appended verbatim, e.g. id "7" requests apiHome + "/artist/7/album".
        final String url = prefManager.getApiHome()+"/artist/"+selected_artist_id+"/album";


        try {
            RequestServices requestServices = new RequestServices(request_body, url);
            requestServices.sendGetRequest(new RequestCallBack() {
                @Override
                public void failedCallback(String reason) {
                    Log.e("LoadingException", reason);
                    album_ProgressBar.setVisibility(View.GONE);
                    album_retry_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void successCallback(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A reply whose "data" is null or absent yields an empty list, which still
                        // goes through albumLoad and ends in the no-data layout.
                        if (!json.isNull("data")) {
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Album album = new Album();

                                // "id" is required: getInt throws if it is missing or not a
                                // number, which abandons the whole reply and shows the retry
                                // layout.
                                int id = jsonObject.getInt("id");
                                // Null name and year become "", and a null music_count becomes
                                // "0", so later string calls such as the name filter do not hit
                                // null.
                                String name = jsonObject.isNull("name") ? "" : jsonObject.getString("name");
                                String year = jsonObject.isNull("year") ? "" : jsonObject.getString("year");
                                String music_count = jsonObject.isNull("music_count") ? "0" : jsonObject.getString("music_count");
                                String gallery_id = jsonObject.isNull("gallery_id") ? "" : jsonObject.getString("gallery_id");

                                album.setGallery_id(gallery_id);

                                // The nested "gallery" object is read only when gallery_id is
                                // non-empty. Its relative image paths are prefixed with the server
                                // URL, e.g. "/img/a.jpg" becomes serverUrl + "/img/a.jpg".
                                if (!gallery_id.equals(""))
                                {
                                    JSONObject galleryObj = jsonObject.getJSONObject("gallery");

                                    Gallery gallery = new Gallery();
                                    int gallery_oid = galleryObj.getInt("id");
                                    String img_url = prefManager.getServerUrl()+galleryObj.getString("img_url");
                                    String thumbnail_url = prefManager.getServerUrl()+galleryObj.getString("thumbnail_url");

                                    gallery.setId(gallery_oid);
                                    gallery.setImg_url(img_url);
                                    gallery.setThumbnail_url(thumbnail_url);

                                    album.setGallery(gallery);
                                }


                                album.setId(id);
                                album.setName(name);
                                album.setYear(year);
                                album.setMusic_count(music_count);
                                albums.add(album);
                            }
                        }
                        // The callback runs before the progress bar is hidden; initiateAlbums
                        // hides both views too, so the end state is the same.
                        albumLoad.loaded(albums);
                        album_ProgressBar.setVisibility(View.GONE);
                        album_retry_layout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("LoadingException", e.getMessage());
                        album_ProgressBar.setVisibility(View.GONE);
                        album_retry_layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void handleLoadedAlbums() {
        // Requires searchView, set in onCreateOptionsMenu. Matching is a case-insensitive
        // substring test, and an empty query matches every album; e.g. "live" matches "Live in
        // Concert".
        String filter = searchView.getQuery().toString();
        List<Album> filteredResult = new ArrayList<>();

        for (int s = 0; s < albumData.size(); s++) {

            Album item = albumData.get(s);
            String title = item.getName();

            if (title.toLowerCase().contains(filter.toLowerCase()))
                filteredResult.add(item);

        }
        albumAdapter = new AlbumAdapter(context, filteredResult, new Album.OnAlbumClicked() {
            @Override
            public void albumsClicked(Album album) {

               // Returns the id as a string extra "album_id" with result code 202, then closes
               // this screen so the caller receives it.
               try {
                   selected_album = album;

                   Intent data = new Intent();
                   data.putExtra("album_id", ""+album.getId());
                   Log.i("Album ",""+album.getId());
                   setResult(202, data);
                   finish();


               }catch (Exception e)
               {}
            }
        });
        // The no-data layout reflects the filtered list, so it also appears when a query matches
        // nothing.
        if (filteredResult.size() > 0) {
            album_no_data.setVisibility(View.GONE);
        } else {
            album_no_data.setVisibility(View.VISIBLE);
        }
        album_recyclerView.setAdapter(albumAdapter);
    }


    public void initiateAlbums() {
        getAlbums(new Album.OnAlbumtLoad() {
            @Override
            public void loaded(List<Album> albums) {
                // Replaces the whole album list, so a retry never appends to an earlier result.
                albumData = albums;
                album_ProgressBar.setVisibility(View.GONE);
                album_retry_layout.setVisibility(View.GONE);
                handleLoadedAlbums();
            }
        });
    }

    /**
     * Keeps listening for the activity's lifetime, so a change to is_on in the database shows or
     * hides the banner right away.
     */
    public void syncIsON(){

        isOnListener = refIsSystemOn.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // update the on value for refresh
                    is_on = (Long) dataSnapshot.child("is_on").getValue();
                }catch (Exception e){
                    is_on = 0;
                }
                // load and show ads
                updateAdsLayout();
            }

            // On cancellation is_on keeps its last value, so the banner stays as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the ad-flag listener so Firebase stops calling updateAdsLayout on this activity
        // after it is gone.
        refIsSystemOn.removeEventListener(isOnListener);
        super.onDestroy();
    }
}
