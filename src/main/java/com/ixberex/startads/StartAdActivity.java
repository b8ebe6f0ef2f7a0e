/*
 * Shows the house ad. It displays the bitmap held in StartAdInfo.image, opens StartAdInfo.url when
 * the image is tapped, and closes when the close view is tapped.
 */
package com.ixberex.startads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixberex.cartrafficrace.R;

//house ad
public class StartAdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_ad);
		ImageView image = findViewById(R.id.start_ad_image);
		// With no downloaded image, the view keeps whatever the start_ad layout gives it.
		if(StartAdInfo.image!=null){
			image.setImageBitmap(StartAdInfo.image);
		}
		image.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// This hands the url to any app that handles ACTION_VIEW. The ad screen is not
				// finished, so it stays behind that app.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StartAdInfo.url)));
			}
		});
		findViewById(R.id.start_ad_close).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}
}
