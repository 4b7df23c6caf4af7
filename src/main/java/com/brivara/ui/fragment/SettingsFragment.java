/*
 * Shows a notification toggle and the app's version name. When the view is created the check box
 * reflects NotificationPrefs. Each change subscribes to or unsubscribes from the "news" messaging
 * topic and records the choice in NotificationPrefs.
 */
package com.brivara.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivara.prefs.NotificationPrefs;
import com.google.firebase.messaging.FirebaseMessaging;

import org.br.aaj.R;

public class SettingsFragment extends BaseFragment {
	
	private CheckBox notificationCheckBox;
	
	private TextView versionView;
	
	public SettingsFragment() {  }

	private void setScreenTag() {
		
		listener.onEvent(712, "SETTINGS_FRAGMENT");
	}
	
	/**
	 * The topic subscription and the stored preference change together, so updateCheckState later
	 * shows the same state the messaging topic has.
	 */
	private CompoundButton.OnCheckedChangeListener notificationListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
			
			if(checked) {
				
				FirebaseMessaging.getInstance().subscribeToTopic("news");
				
				NotificationPrefs.enableNotifications(getContext());
			}
			else {
				
				FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
					
				NotificationPrefs.disableNotifications(getContext());
			}
		}
	};

	private void bindCheckListener() { notificationCheckBox.setOnCheckedChangeListener(notificationListener); }
	
	private void updateCheckState() { 
		
		if(NotificationPrefs.isNotificationsEnabled(getContext()))
			
				notificationCheckBox.setChecked(true);
		
		else notificationCheckBox.setChecked(false); 
	}
	
	private String getAppVersion() {
		
		String ver = "";
		
		// If the lookup fails the version stays an empty string and the exception is printed.
		try { ver = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName; } 
		
		catch (Exception e) {  e.printStackTrace(); }
		
		return ver;
	}
	
	private void showVersion() { versionView.setText(getAppVersion()); }
	
	private void bindViews(View root) { 
		
		notificationCheckBox = (CheckBox) root.findViewById(R.id.checkbox); 
		
		versionView = (TextView) root.findViewById(R.id.version); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.settings_layout, container, false);
		
		bindViews(view);
		
		// The listener is bound before updateCheckState, so setChecked fires it whenever the
		// stored state differs from the box's current one, which reapplies the topic subscription
		// to match the preference.
		bindCheckListener();
		
		listener.onEvent(710, currentItem.getType());
		
		listener.onEvent(702, currentItem.getTitle());
		
		updateCheckState();
		
		showVersion();
		
		setScreenTag();
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		// The views are dropped so the fragment holds no references into the destroyed layout.
		versionView = null;
		notificationCheckBox = null; 
	}
	
	
}
