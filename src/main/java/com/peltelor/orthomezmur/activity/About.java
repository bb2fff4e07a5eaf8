/*
 * Shows an about screen with a Telegram link and a list of other apps read live from the more_apps
 * node of Firebase Realtime Database. onCreate sets up the toolbar and recycler view, then
 * StartSyncing makes sure a Firebase user is signed in before syncData attaches a child listener
 * to that node. Each child event edits the shared moreApps list in place, and updateView rebuilds
 * the adapter over it. The listener is kept in myListener so onDestroy can detach it.
 */
package com.peltelor.orthomezmur.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltelor.orthomezmur.Model.MoreApps;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.adapter.MoreAppsAdapter;

import java.util.ArrayList;

public class About extends AppCompatActivity {

    /**
     * Holds this activity; used as the context for the layout manager and for each new adapter.
     */
    private Context myContext;

    FirebaseDatabase database;
    //define a reference with a database object
    DatabaseReference myRef;
    /**
     * Stays null until syncData attaches the child listener, which can be never if sign-in keeps
     * failing, so onDestroy checks it before detaching.
     */
    private ChildEventListener myListener;

    public RecyclerView myRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    public RecyclerView.Adapter mAdapter;


    /**
     * Shared by the listener callbacks and the adapter: updateView hands this same list to each
     * new adapter, so callbacks change it and then rebuild the view.
     */
    public ArrayList<MoreApps> moreApps;



    private FirebaseAuth myAuth;

    /**
     * Signs in first if no user is signed in, then starts listening. A failed sign-in calls this
     * method again five seconds later, for as long as the screen is open.
     */
    public void StartSyncing()
    {
        // Reads the shared FirebaseAuth instance on each call, including the retries posted after
        // a failed sign-in.
        myAuth = FirebaseAuth.getInstance();
        // With a user already signed in, listening starts at once and no network sign-in is made.
        if (myAuth.getCurrentUser() != null) {
            // already signed in

            syncData();
        } else {
            // not signed in

            myAuth.signInWithEmailAndPassword("user@mail.example", "YOUR_PASSWORD")
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // we are in, start reading the ref
                                syncData();
                            } else {
                            // sign in again after a pause, unless the screen has closed
                               myRecyclerView.postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       if (!isDestroyed()) StartSyncing();
                                   }
                               }, 5000);
                            }
                        }
                    });

        }

    }


    private LinearLayout linearLayout_telegram;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myContext = this;
        // Created empty here. The list fills once syncData runs, which StartSyncing at the end of
        // onCreate starts.
        moreApps = new ArrayList<>();

        myRecyclerView = (RecyclerView) findViewById(R.id.more_apps_recycler);
        mLayoutManager = new LinearLayoutManager(myContext);
        myRecyclerView.setLayoutManager(mLayoutManager);

        linearLayout_telegram = findViewById(R.id.layout_telegram);
        linearLayout_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTelegram();
            }
        });

        database = FirebaseDatabase.getInstance();
        // Must be assigned before StartSyncing, because syncData and onDestroy both use myRef.
        myRef = database.getReference("more_apps");
        StartSyncing();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so this activity adds no items of its
        // own.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only a listener that syncData attached; otherwise Firebase would keep calling
        // into the list and views of a destroyed activity.
        if (myListener != null) myRef.removeEventListener(myListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hands the channel link to the system with ACTION_VIEW, so whichever installed app handles
     * the link opens it.
     */
    void openTelegram()
    {
        String url = "https://telegram.me/example_channel";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void syncData(){

        // Each callback reads the snapshot as MoreApps, stamps it with the node key as its id and
        // matches list entries by that id. Any exception, such as a snapshot that does not map to
        // MoreApps, is caught and that event is dropped.
        myListener = myRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                try {
                    MoreApps temp_more_apps = dataSnapshot.getValue(MoreApps.class);
                    temp_more_apps.setId(dataSnapshot.getKey());

                    // An entry already holding this key is removed before the new one is appended,
                    // so a key delivered again ends up at the end of the list instead of appearing
                    // twice.
                    for (int i=0;i<moreApps.size();i++)
                    {
                        if(moreApps.get(i).getId().equals(temp_more_apps.getId()))
                        {
                            moreApps.remove(i);
                        }
                    }
                    moreApps.add(temp_more_apps);

                    updateView();
                }catch (Exception e){

                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                try {
                    MoreApps temp_more_apps = dataSnapshot.getValue(MoreApps.class);
                    temp_more_apps.setId(dataSnapshot.getKey());

                    for (int i=0;i<moreApps.size();i++)
                    {
                        // Copies the fields onto the existing object instead of replacing it, so
                        // the entry keeps its position; a key not yet in the list is ignored here.
                        if(moreApps.get(i).getId().equals(temp_more_apps.getId()))
                        {
                            // just update it
                            moreApps.get(i).setId(temp_more_apps.getId()) ;
                            moreApps.get(i).setTitle(temp_more_apps.getTitle()) ;
                            moreApps.get(i).setDescription(temp_more_apps.getDescription()) ;
                            moreApps.get(i).setImgURL(temp_more_apps.getImgURL()) ;
                            moreApps.get(i).setAppID(temp_more_apps.getAppID()) ;
                        }
                    }

                    updateView();
                }catch (Exception e){

                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                try {
                    MoreApps temp_more_apps = dataSnapshot.getValue(MoreApps.class);
                    temp_more_apps.setId(dataSnapshot.getKey());

                    for (int i=0;i<moreApps.size();i++)
                    {
                        // Removal is by key alone; the snapshot is deserialized only so its id can
                        // be set and compared.
                        if(moreApps.get(i).getId().equals(temp_more_apps.getId()))
                        {
                            moreApps.remove(i);
                        }
                    }

                    updateView();
                }catch (Exception e){

                }

            }

            // Moves are ignored, so list order follows the order in which children arrived, not
            // the server's ordering.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Sets an adapter over the list as it stands right after attaching, which may still be
        // empty until the first child arrives.
        try {
            updateView();
        }catch (Exception e){

        }
    }

    public void updateView(){
        // Builds a new adapter over the shared list on every change instead of notifying the old
        // one, so the whole list is rebound each time.
        mAdapter = new MoreAppsAdapter(moreApps, myContext);
        myRecyclerView.setAdapter(mAdapter);
    }

}
