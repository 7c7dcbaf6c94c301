/*
 * Signs in to Facebook through the SDK's Session and then, depending on Data.num, either pages
 * through the user's albums and their photos or posts a share link. Control runs from onCreate's
 * network check to signInWithFacebook, then to a "me" request whose callback calls reqAlbums or
 * shareLink. LoadCoverPhotos and LoadAlbumPhotos parse album and photo replies off the UI thread
 * into Data's static arrays and then redraw the grid through drawImage1. Most state is static and
 * shared: view references, the row lists behind the like, comment and search dialogs, paging
 * counters and cursors, and Data.runningActivity, which many callbacks cast back to this class.
 * Like, comment and tag index Data.albumPhotoId by the pager's current item, so an album's photos
 * must be loaded before those actions are used.
 */
package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.internal.SessionTracker;
import com.facebook.internal.Utility;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briveria.adapters.CommentListAdapter;
import com.briveria.adapters.ImagePagerAdapter1;
import com.briveria.adapters.LazyImageAdapter;
import com.briveria.adapters.LikeListAdapter;
import com.briveria.adapters.RowItem;
import com.briveria.adapters.SearchListAdapter;
import com.briveria.dialogs.LikeCommentDialog;
import com.briveria.dialogs.searchfriends_dialog;
import com.briveria.util.Data;
import com.briveria.util.Friends_Detail;
import com.briveria.util.InternetConnectionCheck;
import com.briveria.util.TransitionAnim;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for both clicks and touches on its own buttons. onTouch only tints the paging areas and
 * returns false, so the same tap still reaches onClick.
 */
public class FirstFbLogin extends FragmentActivity implements 
View.OnClickListener, View.OnTouchListener {
 

/**
 * Kept as a string because it goes straight into the "limit" request parameter. drawImage1 and
 * parseData parse it back to an int to decide whether a page was full.
 */
public static String  albumLimit ="16";
/**
 * PhotosPreview is true while the grid shows one album's photos rather than album covers, and it
 * decides which level the next and previous buttons page through. The three OnBackPress flags
 * record the level on screen, so onBackPressed can step back one level per press.
 */
public static boolean   PhotosPreview=false, photoPreviewOnBackPress=false, albumThumbOnBackPress=false, photoThumbOnBackPress =false;
/**
 * Set in onCreate so static methods can reach this activity. shareLink finishes it when its
 * permission step throws.
 */
public static   FragmentActivity fragmentActivity;
 private Session mCurrentSession;
public static DisplayImageOptions options;
public static ImageLoader imageLoader = ImageLoader.getInstance();

/**
 * Comment rows filled by parseCommentData and bound by addCommentList.
 */
public static ArrayList<RowItem> rowItems=new ArrayList<RowItem>();
/**
 * Like rows filled by both parseLikeData methods and bound by addLikeList.
 */
public static ArrayList<RowItem> rowItems1=new ArrayList<RowItem>();
/**
 * Rows filled by parseSquarePic2 from "name" and "uid".
 */
public static ArrayList<RowItem> rowItems2=new ArrayList<RowItem>();
/**
 * Friend search results built by getFriendsInfo through checkString and bound by addSearchList.
 */
public static ArrayList<Friends_Detail> rowItems3=new ArrayList<Friends_Detail>();
/**
 * Lower-cased friend names, in reply order; each one is a key into friend_Detail.
 */
public static ArrayList<String> friend_name = new ArrayList<String>();
public static HashMap<String,Friends_Detail> friend_Detail = new HashMap<String, Friends_Detail>();
public static CommentListAdapter commentAdapter;
public static LikeListAdapter likeAdapter;
public static SearchListAdapter searchAdapter;
public static View searchLayout;
public static View alertLayout;
public static TextView taggingText;
/**
 * Flipped between 0 and 1 by the Tag button. It is public static so code outside this class can
 * read the mode.
 */
public static int startTaggingOpt =0;
public static 	RelativeLayout bottomLayout, relativeLayout1, pagerLayout ,relative1, relative2,relative3, previousBtnLayout, nextBtnLayout;
public static ProgressBar Progresslike, ProgressComment;

private SessionTracker mSessionTracker;
 /**
  * Both heights are derived from the screen height in onCreate before loadViews uses them.
  */
 private int heightOfButtomRL,heightOfButtomLL; 
 int layoutHeight, layoutWidth,topMarginOfButtomRL, fxOptWidth, fxOptHeight;
private float textSize;
 /**
  * These three id arrays and the three view arrays below run in parallel: index 0 is Like, 1 is
  * Comment, 2 is Tag. loadViews and onClick rely on that order.
  */
 private int [] editStartImageIds ={R.id.likeBtnImage,R.id.CommentBtnImage, R.id.TagBtnImage}; 
 private int [] editStartLayoutIds ={R.id.lLlikeBtn,R.id.lLCommentBtn, R.id.lLTagBtn}; 
 private int [] editStartTextIds ={R.id.likeBtnText,R.id.CommentBtnText, R.id.TagBtnText}; 
 private LinearLayout [] editStartlayout = new LinearLayout[3];
 private ImageButton [] editStartimageview = new ImageButton[3];
 private TextView [] editStartTextView = new TextView[3];
 private ImageView BottomLine1, nextPreviousLine ;
 private int lineHeight;
protected  LoadCoverPhotos lcp  ;
private static GridView gridview;
public static ViewPager pager ;
public static ImagePagerAdapter1 img1;

private static ImageButton nextBtn, previousBtn ;
/**
 * nextCount is the photo page index within the open album, 0 on the first page. nextCount1 moves
 * in steps of 16 with it, so it is 16 on the first page and 32 after one "next".
 */
private static int nextCount,nextCount1;
/**
 * Cover URLs for the album page on screen. drawImage1 compares its argument to this array by
 * identity to tell the album level from the photo level.
 */
static String[] coverUrls;
/**
 * Album page index, 0 on the first page, moved by the next and previous taps and stepped back by
 * parseData when a page comes back empty.
 */
public   int nextAlbumCount;
public   boolean noAlbums, albumLessThenLimit;
Button backword, forword, commentButton;
/**
 * Never assigned in this class, so the Like, Comment and Tag layouts get a top margin of 0.
 */
private int topMargin;



 @SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_first_fb_login);	
	// Registered first because the dialogs, the toasts and every callback below reach the activity
	// through Data.runningActivity.
	Data.runningActivity = FirstFbLogin.this;
	Data.runningActivityContext =FirstFbLogin.this;
	 
	  AdView  adView=(AdView)findViewById(R.id.fbAlbumAd);
	  AdRequest adRequest = new AdRequest.Builder().build();
	  adView.loadAd(adRequest);
	 
	fragmentActivity = this;
	// Scales the shared text size; for example, a Data.TEXTSIZE of 900 gives 20.
	textSize = (Data.TEXTSIZE)/45.0F;

	// Screens narrower than 600 px get a taller bottom bar and larger icons. With 480 x 800, the
	// bar is 88 px and the icons 64 px; with 800 px height on a wide screen, they are 72 px and 40
	// px.
	if(Data.SCREEN_WIDTH <600)	{			
		heightOfButtomRL = Data.SCREEN_HEIGHT*11/100;
		fxOptWidth= Data.SCREEN_HEIGHT*8/100;
		fxOptHeight= Data.SCREEN_HEIGHT*8/100;
		heightOfButtomLL= Data.SCREEN_HEIGHT*11/100;				
	}
	else{
		heightOfButtomRL = Data.SCREEN_HEIGHT*9/100;
		fxOptWidth= Data.SCREEN_HEIGHT*5/100;		
		fxOptHeight= Data.SCREEN_HEIGHT*5/100;		
		heightOfButtomLL= Data.SCREEN_HEIGHT*9/100;				
	}
	// The bar's top edge is the screen height minus its height; for example, 800 - 88 = 712.
	topMarginOfButtomRL = Data.SCREEN_HEIGHT-heightOfButtomRL;
	
	// The cast truncates density, so 0.75 becomes 0 and takes the 2 px branch. A density of 1.5
	// gives 2 px and 3.0 gives 6 px.
	if((int)(Data.runningActivity.getResources().getDisplayMetrics().density) < 1)
	 lineHeight = 2;
	else
	 lineHeight = 2*(int)(Data.runningActivity.getResources().getDisplayMetrics().density);
	// Must follow the size calculations above, because loadViews sizes the bars and buttons from
	// them.
	loadViews();//load all the views and set layout to it
	 
	// permitAll lets network work run on the main thread. LoadCoverPhotos.onPostExecute calls
	// getFriends, which blocks on executeAndWait there.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
    .permitAll().build();
	StrictMode.setThreadPolicy(policy);
	 
	
	// On a positive result, the progress dialog stays open until a "me" callback or signInFailed
	// closes it. With no network, the screen closes with a toast.
	InternetConnectionCheck icc = new InternetConnectionCheck(getApplicationContext()) {
    	
		@Override
		public void beforeCheck() { 
		}
		
		@Override
		public void afterCheck(Boolean result) {
			 
			if(result) {
				Data.commonProgressBarDialog("Checking Login status","Please Wait......",false,Data.runningActivity);			   
				signInWithFacebook();
			} else {
				 FirstFbLogin.this.finish();
				 Toast.makeText(Data.runningActivityContext,"No network", Toast.LENGTH_SHORT).show();
			}
		}
	};	 
	icc.execute();  
}


/**
 * Fetches up to 1000 taggable friends and blocks the caller until parseFriends_detail has rebuilt
 * the friend lists. On an error, only a toast is shown on the UI thread and the old lists stay as
 * they were.
 */
public void getFriends()	{
	Bundle params = new Bundle();
	params.putString("limit", "1000");
	
    new Request(
            Session.getActiveSession(),
            "/me/taggable_friends",
            params,
            HttpMethod.GET,
            new Request.Callback() {

				@Override
                public void onCompleted(Response response) {
                	final FacebookRequestError error = response.getError();
					if(error!=null)	{
					 Data.runningActivity.runOnUiThread(new Runnable() {					  
                         @Override
                         public void run() {
                        	 Toast.makeText(Data.runningActivity, ""+error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
					 });					 
					}
					else{
				     GraphObject responseGraphObject = response.getGraphObject();
					 JSONObject json = responseGraphObject.getInnerJSONObject();			
					 try {
					 parseFriends_detail(json);					 
					  } catch (JSONException e) {					
						e.printStackTrace();
					}	}
            }
    }).executeAndWait();		
 	
}

 
public void parseFriends_detail(JSONObject result) throws JSONException{
	// A reply without "data" throws here, before anything is cleared, so the previous friend lists
	// survive.
	JSONArray imgData = result.getJSONArray("data");
	// An empty reply leaves a single placeholder entry, so a search shows "No match found" instead
	// of an empty list.
	if(imgData.length()==0)	{
		friend_Detail.clear();
		friend_name.clear();
		friend_name.add("");
		friend_Detail.put("", new Friends_Detail("No match found", "", ""));
	}
	else{
		friend_Detail.clear();
		friend_name.clear();
		for (int i = 0; i < imgData.length(); i++) {
			String name = imgData.getJSONObject(i).getString("name");
			String id =imgData.getJSONObject(i).getString("id");
			String url =imgData.getJSONObject(i).getJSONObject("picture").getJSONObject("data").getString("url");
			// Names are lower-cased so that a lower-case keyword matches regardless of case. Two
			// friends with the same name give two entries in friend_name but one map entry, the
			// later one, so a search lists that friend's details twice.
			friend_name.add(name.toLowerCase());
			friend_Detail.put(name.toLowerCase(), new Friends_Detail(name,id,url));
			
			imgData.length();
		}		
	}
}



 /**
  * Substring match: the keyword "ann" matches "joanne". friendName must be a key of friend_Detail,
  * which holds for every entry of friend_name, since both are filled together.
  */
 public static void checkString(String  friendName, String searched_keyword)	{
	if(friendName.contains(searched_keyword))		
		rowItems3.add(new Friends_Detail(friend_Detail.get(friendName).getFriend_Name(),friend_Detail.get(friendName).getFriend_Id(),friend_Detail.get(friendName).getFriend_Url()));
					
}



 @Override
 protected void onStart() {
   super.onStart();
}

@Override
protected void onStop() {   

	super.onStop();
}	



public void loadViews()	{
	gridview =(GridView)findViewById(R.id.gridview);
	relativeLayout1 =(RelativeLayout)findViewById(R.id.fboption);
	bottomLayout =(RelativeLayout)findViewById(R.id.newrelativelayout);	
	 pagerLayout =(RelativeLayout)findViewById(R.id.pagerlayout);
	 pager=(ViewPager)findViewById(R.id.pager1);	 	 
	 	 
	 nextBtnLayout =(RelativeLayout)findViewById(R.id.afterbtnLayout);
	 previousBtnLayout =(RelativeLayout)findViewById(R.id.beforebtnLayout);	 
	nextBtn =(ImageButton)findViewById(R.id.afterbtn);
	previousBtn=(ImageButton)findViewById(R.id.beforebtn);	
	taggingText =(TextView) findViewById(R.id.taggingText);
	BottomLine1 =(ImageView)findViewById(R.id.fbOptBottomLine);
	nextPreviousLine=(ImageView)findViewById(R.id.nextPreviousLine);
	
	 
// The image buttons are made non-clickable so taps fall through to their LinearLayout, which
// carries the touch and click listeners.
for(int i=0; i<editStartlayout.length; i++)	{
	editStartlayout[i]= (LinearLayout) findViewById(editStartLayoutIds[i]);	
	editStartimageview[i] =(ImageButton) findViewById(editStartImageIds[i]);
	editStartTextView[i]= (TextView) findViewById(editStartTextIds[i]);
	editStartlayout[i].setOnTouchListener(this);
	editStartlayout[i].setOnClickListener(this);
	editStartimageview[i].setClickable(false); 
	}

// One LayoutParams, full width and heightOfButtomRL tall and pinned to the bottom, is shared by
// both bars. The option bar starts invisible while the plain bottom bar shows.
RelativeLayout.LayoutParams lpOfButtomRL = new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH, heightOfButtomRL);
	lpOfButtomRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	relativeLayout1.setLayoutParams(lpOfButtomRL);
	relativeLayout1.setBackgroundColor(Color.parseColor("#53514c"));
	relativeLayout1.setVisibility(View.INVISIBLE);
	
	bottomLayout.setLayoutParams(lpOfButtomRL);
	bottomLayout.setBackgroundColor(Color.parseColor("#53514c"));
		
	
	// Each paging tap area is a quarter of the width by a fifth of it; at 480 px that is 120 x 96,
	// around a 48 x 48 centred button.
	RelativeLayout.LayoutParams nextBtnLayoutParams =new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH/4, Data.SCREEN_WIDTH/5);

nextBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	 nextBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	 nextBtnLayout.setLayoutParams(nextBtnLayoutParams);
	 
	 RelativeLayout.LayoutParams previousBtnLayoutParams =new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH/4, Data.SCREEN_WIDTH/5);

previousBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	 previousBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	 previousBtnLayout.setLayoutParams(previousBtnLayoutParams);
	 
	 
	 RelativeLayout.LayoutParams nextBtnParams =new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH*10/100,Data.SCREEN_WIDTH*10/100);
		nextBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	nextBtn.setLayoutParams(nextBtnParams);

	 RelativeLayout.LayoutParams previousBtnParams =new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH*10/100,Data.SCREEN_WIDTH*10/100);
		previousBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	previousBtn.setLayoutParams(previousBtnParams);

	 // Listeners sit on the layouts rather than the buttons, so onClick and onTouch switch on the
	 // layout ids.
	 nextBtnLayout.setOnTouchListener(this);
	 nextBtnLayout.setOnClickListener(this);
	  nextBtn.setClickable(false); 
	  previousBtnLayout.setOnTouchListener(this);
		 previousBtnLayout.setOnClickListener(this);
		  previousBtn.setClickable(false); 

	
	 LinearLayout.LayoutParams imageParams =new LinearLayout.LayoutParams(fxOptWidth,fxOptWidth);		
	 imageParams.gravity =Gravity.CENTER_HORIZONTAL;
	// Each option is a fifth of the screen wide, with a left margin of width/5 * (i + 1). At 480
	// px the margins are 96, 192 and 288, leaving the outer fifths empty.
	for(int i=0; i<editStartlayout.length; i++)	{
		editStartlayout[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH/5,heightOfButtomLL,topMargin, (Data.SCREEN_WIDTH/5 + (Data.SCREEN_WIDTH/5)*i)));
		editStartimageview[i].setLayoutParams(imageParams);
	 
		editStartTextView[i].setTextSize(textSize);
	}	
		editStartimageview[0].setBackgroundResource(R.drawable.like);
		editStartTextView[0].setText("Like");
		editStartimageview[1].setBackgroundResource(R.drawable.comment);
		editStartTextView[1].setText("Comment");
		editStartimageview[2].setBackgroundResource(R.drawable.tag);
		editStartTextView[2].setText("Tag");
		
		// The same params serve both divider lines: full width, lineHeight tall, at the top of
		// their parent.
		RelativeLayout.LayoutParams lineparams=new RelativeLayout.LayoutParams(Data.SCREEN_WIDTH, lineHeight);		
		lineparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		BottomLine1.setLayoutParams(lineparams);
		BottomLine1.setBackgroundColor(Color.parseColor("#838079"));
		nextPreviousLine.setLayoutParams(lineparams);
		nextPreviousLine.setBackgroundColor(Color.parseColor("#838079"));		
}


 
/**
 * Builds fixed-size RelativeLayout params with only the top and left margins set.
 */
private RelativeLayout.LayoutParams getMyParams(int width, int height, int topmargin, int leftMargin) {
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height); 
	lp.topMargin = topmargin;
	lp.leftMargin = leftMargin;
	return lp;
  }

// A failed sign-in request (no connection, an expired token) gives no user: the screen closes
// with its message, as it does without a network.
private void signInFailed(Response response) {
	Data.closeProgressBarDialog();
	finish();
	Toast.makeText(Data.runningActivityContext, ""+response.getError().getErrorMessage(), Toast.LENGTH_SHORT).show();
}

/**
 * Reuses the tracked session when one exists and is not closed; otherwise it builds a new session
 * for the app id from the manifest metadata and makes it the active one.
 */
private void signInWithFacebook() {
	

	mSessionTracker = new SessionTracker(getBaseContext(), null);
	  String applicationId = Utility.getMetadataApplicationId(getBaseContext());
	  mCurrentSession = mSessionTracker.getSession();

	  if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
		  mSessionTracker.setSession(null);
	    Session session = new Session.Builder(getBaseContext()).setApplicationId(applicationId).build();
	    Session.setActiveSession(session);
	    mCurrentSession = session;
	  }

	  // An unopened session is opened for read with email, photos and friends permissions, using
	  // single sign-on with a fallback to the login dialog.
	  if (!mCurrentSession.isOpened()) { 
	    Session.OpenRequest openRequest = new Session.OpenRequest(this);
	    if (openRequest != null) {
	      openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
	      openRequest.setPermissions(Arrays.asList("email","user_photos", "user_friends"));
	      openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
	      mCurrentSession.openForRead(openRequest);
	      	      
	    	// If the session is already open right after openForRead, the user is requested here.
	    	// Otherwise the flow continues in onActivityResult, which makes the same request.
	    	if(mCurrentSession.isOpened()){
			   Request.executeMeRequestAsync(mCurrentSession, new Request.GraphUserCallback() {
					@Override
				  public void onCompleted(GraphUser user, Response response) {
					  if(user==null){ signInFailed(response); return; }
					  Data.UserId= user.getId();
					  Data.UserName= user.getName();
					  Data.closeProgressBarDialog();
					  // Data.num chooses the path: 1 loads albums and 2 posts the share link. Any
					  // other value only closes the dialog and leaves the screen as it is.
					  if (Data.num==1){
			
					    reqAlbums(user.getId()); // for album part
					  } 
					  else if(Data.num ==2)
					shareLink();
				  }
			   });			
	    }
	}}
	  else{
				 // An already open session skips login and asks for the user right away, with the
				 // same callback as above.
				 Request.executeMeRequestAsync(mCurrentSession, new Request.GraphUserCallback() {
						@Override
					  public void onCompleted(GraphUser user, Response response) {
						  if(user==null){ signInFailed(response); return; }
						  Data.UserId= user.getId();
						  Data.UserName= user.getName();
						  Data.closeProgressBarDialog();
						  if (Data.num==1){
								
					 	  reqAlbums(user.getId());
						  }
						  else if(Data.num ==2)
						shareLink();
					  }
				   });
	   }}
 


@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
 
// The result is passed to the active session first so the login can complete before
// mCurrentSession.isOpened is checked.
super.onActivityResult(requestCode, resultCode, data);
 Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);


 // A session that is still not open after the login activity returns closes this screen.
 if (mCurrentSession.isOpened()) {
		   Request.executeMeRequestAsync(mCurrentSession, new Request.GraphUserCallback() {
				@Override
			public void onCompleted(GraphUser user, Response response) {
				  if(user==null){ signInFailed(response); return; }
				  Data.UserId= user.getId();
				  Data.UserName= user.getName();
				  Data.closeProgressBarDialog();
			   
					  	if (Data.num==1){
					    reqAlbums(user.getId());	// for album part
						  }
						  else if(Data.num ==2)
						shareLink();
					  }

			});	
	
	 }
	else
		 finish();
}
 
 


/**
 * Asks for publish_actions when the session lacks it, without waiting for the grant. The post
 * below is built and sent whichever way that step ends, even after the activity has been finished
 * in the catch.
 */
public static int shareLink(){
	try{
	List<String> PERMISSIONS = Arrays.asList("publish_actions");	
	if (!(Session.getActiveSession().getPermissions().containsAll(PERMISSIONS))) {
		  Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
		    		Data.runningActivity,
		    	     Arrays.asList("publish_actions"));
		Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}
	}catch(Exception e){
		e.printStackTrace();
		FirstFbLogin.fragmentActivity.finish();
	}
	
		
	String link = Data.shareLink;
	String name = "Snap it Style it & Share it with Pixter";
	String caption = "Bring out a Real Photographer in you";
	String description = "Pixter is the most Comprehensive Photo Editor for your smartphone with hundreds of Image editing filters to play with.";
	String picture = "http://images.example/images/appIcon.png";

	// The feed post takes the link from Data.shareLink, plus fixed name, caption, description and
	// picture fields.
	Bundle params = new Bundle();
	params.putString("link", link);
	params.putString("name", name);
	params.putString("caption", caption);
	params.putString("description", description);
	params.putString("picture", picture);

	Request postScoreRequest = new Request(Session.getActiveSession(), "me/feed", params, 
	    HttpMethod.POST, new Request.Callback() {
		
		@Override
		public void onCompleted(Response response) {	
			boolean flag=true;
			FacebookRequestError ERROR =	response.getError();
			if(ERROR!=null){
			int code = ERROR.getErrorCode();
			
			// Only an error with code 190 writes false under "rateApp" in Data.preference. Success
			// and every other error leave the preference alone.
			if (code==190)	{
				flag=false;
				SharedPreferences.Editor e = Data.preference.edit();
				e.putBoolean("rateApp", flag);
				e.commit();
			}
			
		}
			}
	    });
	Request.executeBatchAsync(postScoreRequest);
	
// Always returns 12, because the post's outcome is not known yet when this method returns.
return 12;

}


	/**
	 * Requests user_photos if it is missing, then asks for the first album page with albumLimit
	 * entries. The reply is parsed by a LoadCoverPhotos task on the current activity.
	 */
	public void reqAlbums(String userId)	{
		
		
		List<String> PERMISSIONS = Arrays.asList("user_photos");
	
		if (!(Session.getActiveSession().getPermissions().containsAll(PERMISSIONS))) {
			  Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
			    		Data.runningActivity,
			    	     Arrays.asList("user_photos"));
			Session.getActiveSession().requestNewReadPermissions(newPermissionsRequest);
		}
	
// Without a network, only a toast is shown and no request is made.
if(Data.isNetworkAvailable(Data.runningActivityContext))	{
		Bundle params = new Bundle();
params.putString("fields","id,name,cover_photo,count");
		params.putString("limit",albumLimit);
		Request postScoreRequest = new Request(Session.getActiveSession(),userId+"/albums", params, 
		    HttpMethod.GET, new Request.Callback() {
			
			@Override
			public void onCompleted(Response response) {	
				try{				
				GraphObject responseGraphObject = response.getGraphObject();
				 JSONObject json = responseGraphObject.getInnerJSONObject();
				System.out.println(" album response    "+json);
			 
					// The cast requires Data.runningActivity to be this class. Otherwise, or when the
					// request failed and gave no graph object, the exception is caught and printed,
					// and no albums are loaded.
					lcp= ((FirstFbLogin) Data.runningActivity).new LoadCoverPhotos() ;					
					 lcp.execute(json);
				} catch (Exception e){	
				
				    e.printStackTrace();
				}

				response.getError();
			}
		    });
		Request.executeBatchAsync(postScoreRequest);	
		}
		else
			Toast.makeText(Data.runningActivityContext, "No network ", Toast.LENGTH_SHORT).show();	
		}
	
	
/**
 * Same request as reqAlbums plus one paging parameter. onClick passes "after" or "before" with the
 * cursors saved by parseData. This path does not check permissions again.
 */
public void reqAlbums1(String userId, final String key, final String value){

	if(Data.isNetworkAvailable(Data.runningActivityContext))	{		
		Bundle params = new Bundle();
	params.putString("fields","id,name,cover_photo,count");
		params.putString("limit",albumLimit );	
		params.putString(key,value);
	 	Request postScoreRequest = new Request(Session.getActiveSession(),userId+"/albums", params, 
		    HttpMethod.GET, new Request.Callback() {
			
	 		@Override
			public void onCompleted(Response response) {	
				try{				
				GraphObject responseGraphObject = response.getGraphObject();
				 JSONObject json = responseGraphObject.getInnerJSONObject();			
			 
					lcp= ((FirstFbLogin) Data.runningActivity).new LoadCoverPhotos() ;					
					 lcp.execute(json);
			
				}
				catch (Exception e){	
				    e.printStackTrace();
				}
		
				response.getError();
			}
		    });
		Request.executeBatchAsync(postScoreRequest);	
		}
		else
			Toast.makeText(this , "No network", Toast.LENGTH_SHORT).show();
	}



public static void drawImage1(String[] photoUrls) {
	// A full page (at least albumLimit items) may have a successor, so next is shown. A shorter
	// page is the last one, so next is hidden. Previous is hidden on the first page of the level
	// shown (albums or photos).
	if(photoUrls.length >= Integer.parseInt(albumLimit)){
		nextBtnLayout.setVisibility(View.VISIBLE);
		nextBtn.setVisibility(View.VISIBLE);
	}else {
		
		nextBtnLayout.setVisibility(View.INVISIBLE);
		nextBtn.setVisibility(View.INVISIBLE);
	}
	// Passing coverUrls itself selects the album counter; any other array selects the photo
	// counter. Going back from photo page 2 passes coverUrls, so nextAlbumCount alone decides
	// whether previous shows.
	int previous = (photoUrls == coverUrls ? ((FirstFbLogin) Data.runningActivity).nextAlbumCount : nextCount) == 0 ? View.INVISIBLE : View.VISIBLE;
	previousBtnLayout.setVisibility(previous);
	previousBtn.setVisibility(previous);
 

		 try{		 
				// A new adapter is built on every call, so the grid always reflects the array
				// passed in.
				gridview.setAdapter(new  LazyImageAdapter(Data.runningActivityContext, null, photoUrls));		 
			}
			catch(Exception e){			
				e.printStackTrace();}

}





/**
 * Shows the full-size pager over the grid. img1 must already have been built by LoadAlbumPhotos,
 * and Data.photoChoice must be a valid position in the open page.
 */
public static void drawPager()	{		
	 
	gridview.setVisibility(View.INVISIBLE);	
	 
	options = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.caution)
	.showImageOnFail(R.drawable.caution)
	.resetViewBeforeLoading(true)
	.cacheOnDisk(true)
	.imageScaleType(ImageScaleType.EXACTLY)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.considerExifParams(true)
	.displayer(new FadeInBitmapDisplayer(2000))
	.build();
		pager.setPadding(0,0,0,0);
	     pager.setHorizontalFadingEdgeEnabled(true);

	     pager.setAdapter(img1);	
		pager.setCurrentItem(Data.photoChoice);		 
		pagerLayout.setVisibility(View.VISIBLE);
		taggingText.setText("Tap photo to edit" );
		// The hint size is 4% of Data.TEXTSIZE; for example, 900 gives 36.
		taggingText.setTextSize(((Data.TEXTSIZE)*4.0F/100.0F));
	
}





public static void photoThumb(String albumId)	{
	Bundle params = new Bundle();
		// Opening an album resets photo paging: page 0, with the window ending at item 16, and no
		// photos until its reply is parsed.
		nextCount=0;
		Data.albumPhotoUrl=null;
		nextCount1=16;
		params.putString("fields","id,source,likes,comments");
		// Photo pages are fixed at 16, which matches the step of nextCount1; this limit is
		// independent of albumLimit.
		params.putString("limit", "16");
		Request postScoreRequest = new Request(Session.getActiveSession(),albumId+"/photos", params, 
     HttpMethod.GET, new Request.Callback() {
	private  LoadAlbumPhotos lap;

@Override
public void onCompleted(Response response) {	
	try{			
	// A failed request has no graph object. The exception this causes, or a failed cast, is caught
	// and reported as "Empty".
	GraphObject responseGraphObject = response.getGraphObject();
	JSONObject json = responseGraphObject.getInnerJSONObject();
		lap= ((FirstFbLogin) Data.runningActivity).new LoadAlbumPhotos() ;
		lap.execute(json);	
}
	 catch (Exception e){	
	Toast.makeText(Data.runningActivityContext, "Empty", Toast.LENGTH_SHORT).show();
    e.printStackTrace();}
} });
    Request.executeBatchAsync(postScoreRequest);	
	}




/**
 * Fetches one more photo page of the album using a cursor. Unlike photoThumb it leaves the
 * counters alone, because onClick has already moved them.
 */
public static void photoThumb1(String albumId, final String key, final String value)	{
	 
	Bundle params = new Bundle();
		params.putString("fields","id,source,likes,comments");
		params.putString("limit", "16");
		params.putString(key, value);
		
	Request postScoreRequest = new Request(Session.getActiveSession(),albumId+"/photos", params, HttpMethod.GET, new Request.Callback() {
		
	private  LoadAlbumPhotos lap;
 
@Override
public void onCompleted(Response response) {	
	try{		
	GraphObject responseGraphObject = response.getGraphObject();
	JSONObject json = responseGraphObject.getInnerJSONObject();
		lap= ((FirstFbLogin) Data.runningActivity).new LoadAlbumPhotos();
		lap.execute(json);	
		
}
	 catch (Exception e){	
	Toast.makeText(Data.runningActivityContext, "Empty", Toast.LENGTH_SHORT).show();
		e.printStackTrace();
	}
} });
    Request.executeBatchAsync(postScoreRequest);	
	}

/**
 * Parses a photo page in the background, then either shows it in the grid or reports an empty
 * album.
 */
private class LoadAlbumPhotos extends AsyncTask<JSONObject, Integer, Void>{
	
	@Override
   protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(JSONObject...params) {


		ParsePhotos(params[0]);	
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	super.onProgressUpdate(values);
	}
	@Override
	protected void onPostExecute(Void result) {		
		super.onPostExecute(result);
		Data.runningActivity.runOnUiThread(new Runnable() {			 
			@Override
			public void run() {	
				 
		 // A parsed page switches the back flags to the photo level and builds the pager adapter
		 // that drawPager will use.
		 if( Data.albumPhotoUrl!=null){

				drawImage1(Data.albumPhotoUrl);
				photoThumbOnBackPress =true;
				albumThumbOnBackPress=false;
			img1 = new ImagePagerAdapter1(Data.albumPhotoUrl, Data.runningActivityContext);					 
		}	 	
		else{
			// With no photos, PhotosPreview is reset so the paging buttons act on albums again.
			PhotosPreview=false;
			Data.runningActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(Data.runningActivity, "No Photo available in this Album", Toast.LENGTH_LONG).show();
				}
			});
}}});

	 // Closes the progress dialog whether or not photos were found.
	 Data.closeProgressBarDialog();	}
	
	public void ParsePhotos(JSONObject j) {
		try {	
			// Set before parsing, so PhotosPreview is true even when parsing fails, until
			// onPostExecute finds no photo array.
			PhotosPreview=true;
			JSONArray imgData = j.getJSONArray("data");	
			System.out.println("    "+imgData);
			// paging.cursors is read before the photo arrays are replaced. A response without it (an
			// empty album, or a page past the last) fails here, is swallowed below, and leaves the
			// arrays as they were: null for an album just opened, so onPostExecute shows the toast.
			JSONObject cursors =j.getJSONObject("paging").getJSONObject("cursors");
			Data.albumPhotoUrl = new String[imgData.length()] ;
			Data.albumPhotoId = new String[imgData.length()] ;
			
			Data.afterStr =cursors.getString("after");
			Data.beforeStr =cursors.getString("before");
			// Index i of albumPhotoUrl and albumPhotoId is the same photo, so a pager position
			// indexes both arrays.
			for (int i = 0; i < imgData.length(); i++) {

				Data.albumPhotoUrl[i]= imgData.getJSONObject(i).getString("source");
				Data.albumPhotoId[i]= imgData.getJSONObject(i).getString("id");
			 }
		} catch (Exception e) {
		}
	
	}}






	

/**
 * Downloads and decodes an image over a blocking connection, so it must run off the UI thread, as
 * it does inside parseData. It returns null on an IOException or when the bytes cannot be decoded.
 */
public static Bitmap getBitmapFromURL(String src) {
     	Bitmap bitmap=null;
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	         bitmap = BitmapFactory.decodeStream(input);

	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return bitmap;
	}

/**
 * Tags Data.TagId at Data.tagX, Data.tagY on the photo at pager position photochoice. Like
 * commentPhoto and likePhoto, it sends the request without waiting for the publish permission it
 * may have just requested.
 */
public static void tagPhoto(int photochoice){
	List<String> PERMISSIONS = Arrays.asList("publish_actions");		
	if (!(Session.getActiveSession().getPermissions().containsAll(PERMISSIONS))) {
		  Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
		    		Data.runningActivity,
		    	     Arrays.asList("publish_actions"));
		Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}

				Bundle params = new Bundle();	
				params.putString("to", Data.TagId);
				params.putInt("x",Data.tagX);
				params.putInt("y",Data.tagY); 
				
			Request postScoreRequest = new Request(Session.getActiveSession(),Data.albumPhotoId[photochoice]+"/tags", params, 
				    HttpMethod.POST, new Request.Callback() {
					
						@Override
						public void onCompleted(Response response) {				 
					
							FacebookRequestError ERROR =	response.getError();			
							// Only success is reported. A failed tag gives no message.
							if(ERROR==null)
								Toast.makeText(Data.runningActivityContext, "Photo tagged", Toast.LENGTH_SHORT).show();
							
						}
				    });
				Request.executeBatchAsync(postScoreRequest);		
}



/**
 * Posts Data.setMsg as a comment on the chosen photo. Concatenating with "" turns a null message
 * into the text "null".
 */
public static void commentPhoto(int photochoice){
	
	List<String> PERMISSIONS = Arrays.asList("publish_actions");	
	
	if (!(Session.getActiveSession().getPermissions().containsAll(PERMISSIONS))) {
		  Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
		    		Data.runningActivity,
		    	     Arrays.asList("publish_actions"));
		Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}
				Bundle params = new Bundle();	
				
				params.putString("message", "" +Data.setMsg );
				
			Request postScoreRequest = new Request(Session.getActiveSession(),Data.albumPhotoId[photochoice]+"/comments", params, 
				    HttpMethod.POST, new Request.Callback() {
					
						@Override
						public void onCompleted(Response response) {				 			
							FacebookRequestError ERROR =	response.getError();		
						 
							if(ERROR ==null)
								Toast.makeText(Data.runningActivityContext, "Posted your Comment on "+Data.UserName +"'s Photo.!", Toast.LENGTH_SHORT).show();
						}
				    });
				Request.executeBatchAsync(postScoreRequest);		
}


/**
 * A like is a POST with no parameters to the photo's likes edge. A toast confirms it only on
 * success.
 */
public static void likePhoto(int photochoice){
	
	List<String> PERMISSIONS = Arrays.asList("publish_actions");	
	
	if (!(Session.getActiveSession().getPermissions().containsAll(PERMISSIONS))) {
		  Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
		    		Data.runningActivity,
		    	     Arrays.asList("publish_actions"));
		Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}

	Bundle params = new Bundle();	
	
	Request postScoreRequest = new Request(Session.getActiveSession(),Data.albumPhotoId[photochoice]+"/likes", params, 
		    HttpMethod.POST, new Request.Callback() {
			
				@Override
				public void onCompleted(Response response) {				 			
					FacebookRequestError ERROR =	response.getError();		
				
					if(ERROR ==null)
						Toast.makeText(Data.runningActivityContext, "You have liked "+Data.UserName +"'s Photo.!", Toast.LENGTH_SHORT).show();
					
				}
		    });
		Request.executeBatchAsync(postScoreRequest);		
}
/**
 * Runs the likes request from a new thread with executeAsync. The reply refills rowItems1 and the
 * like list in LikeCommentDialog.
 */
public static void getphotoLike(final int index) {
Runnable runnable = new Runnable() {
	
	@Override
	public void run() {
			 	
				Bundle params = new Bundle();	
				params.putInt("limit", 1000);
		 
				new Request(
				    Session.getActiveSession(),
				    	   Data.albumPhotoId[index]+"/likes",
				    params,
				    HttpMethod.GET,
				    new Request.Callback() {
				        @Override
				        public void onCompleted(Response response) {
				        	final FacebookRequestError error = response.getError();
							if(error!=null)	{
							 Data.runningActivity.runOnUiThread(new Runnable() {
							  
                                 @Override
                                 public void run() {
                                	 
                                	 Toast.makeText(Data.runningActivity, ""+error.getErrorMessage(), Toast.LENGTH_LONG).show();
                                }
							 });
							 
							}
							else{
						     GraphObject responseGraphObject = response.getGraphObject();
							 JSONObject json = responseGraphObject.getInnerJSONObject();			
							 try {
							 parseLikeData(json);					
							  } catch (JSONException e) {						 
								e.printStackTrace();
							}	}
				        }
				    }).executeAsync();
	
}};
	new Thread(runnable).start();
}



/**
 * An empty like list becomes one placeholder row. Otherwise addLikeList runs once, after the last
 * row has been added. A row missing "id" or "name" throws before the list is bound.
 */
private  static void parseLikeData(JSONObject imgJson) throws JSONException {
	JSONArray imgData = imgJson.getJSONArray("data");
	
	if(imgData.length()==0){
		rowItems1.clear();
		rowItems1.add(new RowItem(null, "Be the first to like this"));
		addLikeList();
	}
	else{
		rowItems1.clear(); 		
		for (int i = 0; i < imgData.length(); i++) {
			 String userId = imgData.getJSONObject(i).getString("id");
			 String userName =imgData.getJSONObject(i).getString("name");
			 rowItems1.add(new RowItem(userId,userName));
			 if(i==imgData.length()-1)
				 addLikeList();
		}		
	}
}






/**
 * Rebuilds rowItems3 from the names that contain keyword. For example, "an" with friends "ann" and
 * "bob" gives one row. With no match it gives one "No match found" row, so the list is never
 * empty.
 */
public static void getFriendsInfo(final String  keyword) {	
	 rowItems3.clear(); 
for (int i = 0; i < friend_name.size(); i++) {
	 checkString(friend_name.get(i),keyword);	 
}
if (rowItems3.size()>0)
addSearchList();
else{
	rowItems3.add(new Friends_Detail("No match found", "", ""));
	addSearchList();
}


}

 

/**
 * Fills rowItems2 from "name" and "uid" fields, using a placeholder row when the data is empty,
 * then refreshes the search list through addSearchList.
 */
public  static void parseSquarePic2(JSONObject imgJson) throws JSONException {
	JSONArray imgData = imgJson.getJSONArray("data");
	
	if(imgData.length()==0){
		rowItems2.clear();		
		rowItems2.add(new RowItem("", "No match found"));	
		addSearchList();
	}
	else{
		rowItems2.clear(); 
		for (int i = 0; i < imgData.length(); i++) {
			 String name =imgData.getJSONObject(i).getString("name");
			String  id  =imgData.getJSONObject(i).getString("uid");
			rowItems2.add(new RowItem(id,name));
			if(i==imgData.length()-1)
			addSearchList();
		}		
	}
}




	/**
	 * Shows the like and comment dialog. addLikeList and addCommentList later read that dialog's
	 * static view, so the dialog must exist before their data arrives.
	 */
	public void popUp(){	 
		FragmentManager fm = getSupportFragmentManager();
		LikeCommentDialog mapViewDialog = new LikeCommentDialog();
		mapViewDialog.show(fm, "mapViewDialog");	
	}

	/**
	 * Uses the running activity's fragment manager so a static caller can show the friend search
	 * dialog.
	 */
	public static void searchPopUp(){
		FragmentManager fm = Data.runningActivity.getSupportFragmentManager();
		searchfriends_dialog mapViewDialog = new searchfriends_dialog();
		mapViewDialog.show(fm, "mapViewDialog");	
	}

	/**
	 * Builds a new adapter on every call. LikeCommentDialog.view must already be created, or the
	 * lookup fails.
	 */
	public static void addLikeList(){
		
		ListView lstVw2 = (ListView)LikeCommentDialog.view.findViewById(R.id.listView2);
			likeAdapter = new LikeListAdapter(Data.runningActivityContext, rowItems1);
		lstVw2.setAdapter(likeAdapter);
	}
	
	/**
	 * Tapping a search row stores that friend's id in Data.TagId and tags the photo now shown in
	 * the pager right away.
	 */
	public static void addSearchList(){
		ListView lstVw3 = (ListView)searchfriends_dialog.view.findViewById(R.id.listView3);
		lstVw3.setBackgroundColor(Color.parseColor("#53514c"));
		searchAdapter = new SearchListAdapter(Data.runningActivityContext, rowItems3);
		lstVw3.setAdapter(searchAdapter); 
		lstVw3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Data.TagId=(searchAdapter.getItem(position).getFriend_Id());
				tagPhoto(pager.getCurrentItem());
			}
	 });
	}

	
	/**
	 * Binds rowItems to the comment list in the open LikeCommentDialog, with a new adapter each
	 * time.
	 */
	public static void addCommentList(){
		ListView lstVw = (ListView)LikeCommentDialog.view.findViewById(R.id.listView1);
		commentAdapter = new CommentListAdapter(Data.runningActivityContext, rowItems);
		lstVw.setAdapter(commentAdapter);		
	}


	
	
	
	@Override
	public void onClick(View v) {
		  
		switch(v.getId()){
	
				
		// At the photo level, "next" moves both counters forward one page of 16 and fetches the
		// page after the saved cursor for the album at Data.albumchoice. The thread only posts the
		// call back to the UI thread, where executeBatchAsync returns at once.
		case R.id.afterbtnLayout:
			if(PhotosPreview){
				nextCount++;
				nextCount1=nextCount1+16;
				previousBtn.setVisibility(View.VISIBLE);
				previousBtnLayout.setVisibility(View.VISIBLE);
				Runnable runnable = new Runnable() {		
					@Override
					public void run() {
						Data.runningActivity.runOnUiThread(new Runnable() {			 
							@Override
							public void run() {
								photoThumb1(Data.album_id[Data.albumchoice], "after", Data.afterStr);	}
					});}};
					new Thread(runnable).start();										 
			}else {		
				// At the album level, the counter moves first. If the page after the cursor is
				// empty, parseData steps it back.
				nextAlbumCount++;	 
				previousBtn.setVisibility(View.VISIBLE);
				previousBtnLayout.setVisibility(View.VISIBLE);
				try {
					reqAlbums1(Data.UserId, "after", Data.albumAfterStr);
			 	} catch (Exception e) {
					e.printStackTrace();
				}}
			 break;
			 
			
		case R.id.beforebtnLayout:
			if(PhotosPreview){
				// The previous button is hidden again once the counter returns to page 0. Next is
				// shown, because the page just left lies ahead.
				nextCount--;
				nextCount1=nextCount1-16;
				if(nextCount ==0){
					previousBtn.setVisibility(View.INVISIBLE);
					previousBtnLayout.setVisibility(View.INVISIBLE);
				}
				nextBtn.setVisibility(View.VISIBLE);
				nextBtnLayout.setVisibility(View.VISIBLE);
				Runnable runnable = new Runnable() {		
					@Override
					public void run() {
						Data.runningActivity.runOnUiThread(new Runnable() {			 
							@Override
							public void run() {	
								photoThumb1(Data.album_id[Data.albumchoice], "before", Data.beforeStr);	
				
				}	});}};	    
				new Thread(runnable).start();			 		
				}
			else{		
				// At the album level, the counter moves back and the page before the saved album
				// cursor is fetched.
				nextAlbumCount--;	
				if(nextAlbumCount ==0){
				previousBtn.setVisibility(View.INVISIBLE);
				previousBtnLayout.setVisibility(View.INVISIBLE);		
				}
				try {
					reqAlbums1(Data.UserId, "before", Data.albumBeforeStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			 break;
			
		// Like, Comment and Tag all act on the photo at the pager's current position.
		case R.id.lLlikeBtn:			
			likePhoto(pager.getCurrentItem());			
			 break;
			 
		case R.id.lLCommentBtn:        
		       // The dialog is shown first, then comments and likes are fetched into it.
		       popUp();
		       new LikeAndCommentAsync().execute();			
			break;
			
		case R.id.lLTagBtn:        
			// Only the hint text and the flag change here. Tagging happens through the search list
			// and tagPhoto.
			if(startTaggingOpt ==0){
				taggingText.setText( " Tap photo to tag ");		
				startTaggingOpt=1;
			}
			else{
				taggingText.setText("Tap photo to edit ");		
				startTaggingOpt=0;
				}
			break;
			
	}}

	
	@Override
	public void onBackPressed() {
		  // Each block handles one level, and they run in order. Leaving the photo grid sets
		  // albumThumbOnBackPress only after its check has run, so one press lands on the album
		  // grid instead of also clearing it. A second press clears it, all flags are then false,
		  // and the activity closes.
		  if (albumThumbOnBackPress ) {	
			  albumThumbOnBackPress = false;
	   }
		  if (photoThumbOnBackPress ) {
	        	drawImage1(coverUrls);
	        	photoThumbOnBackPress = false;
	        	PhotosPreview=false;	
	        	albumThumbOnBackPress =true;
	        	}
		 // From the pager, the grid comes back with the current album's photos, and the option bar
		 // is swapped for the plain bottom bar.
		 if (photoPreviewOnBackPress){	 
			 gridview.setVisibility(View.VISIBLE);
				pagerLayout.setVisibility(View.INVISIBLE); 
				drawImage1(Data.albumPhotoUrl);
				photoPreviewOnBackPress=false;
				photoThumbOnBackPress =true;
				TransitionAnim.showAnim(FirstFbLogin.bottomLayout, 5);
				TransitionAnim.hideAnim(FirstFbLogin.relativeLayout1, 7);				 	
        	} 
		  if(!photoPreviewOnBackPress && !photoThumbOnBackPress && !albumThumbOnBackPress)		  
		       super.onBackPressed();		 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		// The tint is set on press and cleared on release. Returning false leaves the event to the
		// view, so its click still fires.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:			
			switch (v.getId()) {			
			case R.id.afterbtnLayout:
              nextBtnLayout.setBackgroundColor(Color.parseColor("#c2e26a42"));
				break;	 			
			case R.id.beforebtnLayout:
				previousBtnLayout.setBackgroundColor(Color.parseColor("#c2e26a42"));
				break;		 
			default:
				break;}
			break;
			
		case MotionEvent.ACTION_UP:		
			switch (v.getId()) {			
			case R.id.afterbtnLayout:
nextBtnLayout.setBackgroundColor(Color.TRANSPARENT);
				break;			 			
			case R.id.beforebtnLayout:
				previousBtnLayout.setBackgroundColor(Color.TRANSPARENT);
				break;		 
			default:
				break;}
			break;
		}
	
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
// Re-registered on every resume, so callbacks and casts target this activity after another screen
// was in front.
Data.runningActivity = this;
	}
	/**
	 * doInBackground only posts two runnables to the UI thread. The comment and like requests are
	 * started there with executeAsync, so neither blocks.
	 */
	public class LikeAndCommentAsync extends AsyncTask<Void, Void, Void> {
		     
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			}

		@Override
		protected Void doInBackground(Void... params) {
			getPhotoComment(FirstFbLogin.pager.getCurrentItem());
			getphotoLike(FirstFbLogin.pager.getCurrentItem());	
			return null;}
		
	
		
		/**
		 * The comments request uses the pager's current item when the runnable runs, not the index
		 * argument.
		 */
		public void getPhotoComment(final int index) {
			Data.runningActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				 					
					Bundle params = new Bundle();	
					params.putInt("limit", 1000);
			 
					new Request(
					    Session.getActiveSession(),
					    Data.albumPhotoId[FirstFbLogin.pager.getCurrentItem()]+"/comments",
					    params,
					    HttpMethod.GET,
					    new Request.Callback() {
					        @Override
					        public void onCompleted(Response response) {				        	
					        	final FacebookRequestError error = response.getError();
								if(error!=null)	{
								 Data.runningActivity.runOnUiThread(new Runnable() {
								  
                                     @Override
                                     public void run() {                                    	  
                                    	 Toast.makeText(Data.runningActivity, ""+error.getErrorMessage(), Toast.LENGTH_LONG).show();
                                    }
								 });								 
								}
								else{
							     GraphObject responseGraphObject = response.getGraphObject();
								 JSONObject json = responseGraphObject.getInnerJSONObject();							 
								 try {
								  parseCommentData(json);					
								  } catch (JSONException e) {							 
									e.printStackTrace();
								}	}
					        }
					    }).executeAsync();
			}});}
		
			/**
			 * Each comment needs from.id, from.name and message. If any is missing, the
			 * JSONException stops the loop after the list has been cleared, and the list is not
			 * bound.
			 */
			public void parseCommentData(JSONObject imgJson) throws JSONException {
				JSONArray imgData = imgJson.getJSONArray("data");
				
				if(imgData.length()==0){
					rowItems.clear();
					rowItems.add(new RowItem(null, "No comment","Be the first to Comment"));
					addCommentList();
				}
				else{	
					rowItems.clear(); 	
				      	 
					for (int i = 0; i < imgData.length(); i++) {
					JSONObject comment = imgData.getJSONObject(i);						
						JSONObject from = comment.getJSONObject("from");

						String userID = from.getString("id");
						String userName = from.getString("name");
						String userMessage =comment.getString("message");
				
						rowItems.add(new RowItem(userID,userName,userMessage));
						if(i==imgData.length()-1)
							addCommentList();
					}
				}
			}
		
		
		/**
		 * Same likes request as the static getphotoLike, but posted to the UI thread. Its reply
		 * goes to this class's own parseLikeData.
		 */
		public void getphotoLike(final int index) {
			Data.runningActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					 	
						Bundle params = new Bundle();	
						params.putInt("limit", 1000);
				 
						new Request(
						    Session.getActiveSession(),
						    Data.albumPhotoId[index]+"/likes",
						    params,
						    HttpMethod.GET,
						    new Request.Callback() {
						        @Override
						        public void onCompleted(Response response) {
						        	final FacebookRequestError error = response.getError();
									if(error!=null)	{
									 Data.runningActivity.runOnUiThread(new Runnable() {
									  
		                                 @Override
		                                 public void run() {		                                	 
		                                	 Toast.makeText(Data.runningActivity, ""+error.getErrorMessage(), Toast.LENGTH_LONG).show();
		                                }
									 });									 
									}
									else{
								     GraphObject responseGraphObject = response.getGraphObject();
									 JSONObject json = responseGraphObject.getInnerJSONObject();							 
									 try {
									 parseLikeData(json);					
									  } catch (JSONException e) {						 
										e.printStackTrace();
									}	}
						        }
						    }).executeAsync();
			}});}
			
		/**
		 * Same parsing as the static parseLikeData: a placeholder row for no likes, otherwise the
		 * list is bound once after the last row.
		 */
		public  void parseLikeData(JSONObject imgJson) throws JSONException {
			JSONArray imgData = imgJson.getJSONArray("data");
			
			if(imgData.length()==0){
				rowItems1.clear();
				rowItems1.add(new RowItem(null, "Be the first to like this"));
				addLikeList();
			}
			else{
				rowItems1.clear(); 		
				for (int i = 0; i < imgData.length(); i++) {
					String userId=imgData.getJSONObject(i).getString("id");
					String userName =imgData.getJSONObject(i).getString("name");				
					rowItems1.add(new RowItem(userId, userName));				
					if(i==imgData.length()-1)
						addLikeList();	
				}	
}}}
	
	/**
	 * Shows a progress dialog, parses an album page in the background (including cover downloads),
	 * then draws it, closes the dialog and reloads friends.
	 */
	private class LoadCoverPhotos extends
	AsyncTask<JSONObject, Integer, Void> {

@Override
protected void onPreExecute() {
	super.onPreExecute();

Data.commonProgressBarDialog("Loading Facebook Albums...","Please wait........",false,Data.runningActivity);
}

@Override
protected Void doInBackground(JSONObject... params) {

			parseData(params[0]);	
			
			return null;}


@Override
protected void onProgressUpdate(Integer... values) {
super.onProgressUpdate(values);
}

@Override
protected void onPostExecute(Void result) {
	
super.onPostExecute(result);
	try{
		
	// coverUrls stays null until a non-empty album page has been parsed. Until then drawImage1 throws
	// here, and the exception is caught so the dialog still closes and friends are still fetched.
	drawImage1(coverUrls);
	// Marks the album grid as the current back level only when drawImage1 did not throw.
	albumThumbOnBackPress =true;
	// After an empty page past the last album, drawImage1 redraws that last, full page and shows
	// next again; nothing follows it, so next is hidden once more.
	if(noAlbums){
		noAlbums=false;
		nextBtn.setVisibility(View.INVISIBLE);
		nextBtnLayout.setVisibility(View.INVISIBLE);
	}
	
}catch(NullPointerException e){e.printStackTrace();}
 
	Data.closeProgressBarDialog();	
	// Runs after every album page, paging included, and blocks the UI thread until the friend list
	// arrives.
	getFriends();
}
/*parsing Data*/

public  void parseData(JSONObject imgJson) {

try {
	JSONArray imgData = imgJson.getJSONArray("data");	
	System.out.println("  .................."+imgData);
// An empty page follows a "next" tap past the last album, so nextAlbumCount is stepped back to
// undo that tap's increment. The album arrays and coverUrls are left as they were, so onPostExecute
// redraws the previous page.
if(imgData.length()==0){
nextAlbumCount--;		
noAlbums=true;
Data.runningActivity.runOnUiThread(new Runnable() {

@Override
public void run() {			
	nextBtn.setVisibility(View.INVISIBLE);
	nextBtnLayout.setVisibility(View.INVISIBLE);
	Toast.makeText(Data.runningActivityContext, "No more Albums...", Toast.LENGTH_LONG).show();				 		}
});}

else{
	// A page shorter than albumLimit is the last one, so next is hidden. For example, 10 albums
	// with a limit of 16 hide next on the first page and set albumLessThenLimit.
	if(imgData.length()<Integer.parseInt(albumLimit)){
		if(nextAlbumCount ==0)		
albumLessThenLimit =true;		
		Data.runningActivity.runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {			
				nextBtn.setVisibility(View.INVISIBLE);
				nextBtnLayout.setVisibility(View.INVISIBLE);
			}});}
	else{
		Data.runningActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {			
				nextBtn.setVisibility(View.VISIBLE);
				nextBtnLayout.setVisibility(View.VISIBLE);		 
					}
		});}	
	// The cursors are read before any album array is replaced. A reply without paging throws here
	// and leaves the previous page's arrays in place.
	JSONObject cursors =imgJson.getJSONObject("paging").getJSONObject("cursors");
	
	if (imgData.length() != 0) {
		
	Data.album_id = new String[imgData.length()];
	Data.album_name = new String[imgData.length()];
	Data.Cover_photos = new String[imgData.length()];
	Data.PhotoCount1 = new int[imgData.length()];
	Data.Cover_photosUrl = new String[imgData.length()];
	Data.Album_Cover = new Bitmap[imgData.length()];
	Data.albumAfterStr =cursors.getString("after");
	Data.albumBeforeStr =cursors.getString("before");
	coverUrls=new String[imgData.length()];
	
	for (int i = 0; i < imgData.length(); i++) {
		Data.album_id[i] = imgData.getJSONObject(i).getString("id");
	    Data.album_name[i] = imgData.getJSONObject(i).getString("name");
	// An album without "count" is recorded with 0 photos.
	if(imgData.getJSONObject(i).has("count"))
	Data.PhotoCount1[i] = imgData.getJSONObject(i).getInt("count");
	else
	Data.PhotoCount1[i] =0;		
	if(imgData.getJSONObject(i).has("cover_photo")) {			
	Data.Cover_photos[i] = imgData.getJSONObject(i).getString("cover_photo");
 	// coverUrls keeps the cover URL for the grid. The same URL is downloaded right away and cut to a
 	// 90x90 thumbnail, which is why this runs in doInBackground.
 	coverUrls[i]= Data.graphLink+Data.Cover_photos[i]+"/picture?access_token="+Session.getActiveSession().getAccessToken();		
	Data.Album_Cover[i]=ThumbnailUtils.extractThumbnail(getBitmapFromURL(Data.graphLink+Data.Cover_photos[i]+"/picture?access_token="+Session.getActiveSession().getAccessToken()), 90, 90);
 	}
	else{
		// An album without a cover gets a null bitmap and a null cover id, and its coverUrls entry
		// stays null.
		Data.Album_Cover[i]=null;
		 Data.Cover_photos[i]=null;
 	}
	}}
}
}catch (Exception e){e.printStackTrace();}
}
}




/**
 * Returns whatever dialog setDialog stored, so setDialog must be called before the fragment is
 * shown; otherwise onCreateDialog returns null.
 */
public static class ErrorDialogFragment extends DialogFragment {
	  // Dialog shown by this fragment

	  private Dialog mDialog = null;

	  /** Sets the dialog to show.
	   * @param dialog the dialog to return from onCreateDialog
	   */
	  public void setDialog(Dialog dialog) {


	    mDialog = dialog;
	  }
	  /* This method must return a Dialog to the DialogFragment */
	  @Override
	  public Dialog onCreateDialog(Bundle savedInstanceState) {

	    return mDialog;
	  }
	}



}
