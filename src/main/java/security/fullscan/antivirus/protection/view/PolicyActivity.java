/*
 * Screen that shows the privacy policy, a bundled HTML asset loaded into a WebView, beneath a
 * toolbar that has an up arrow and a fixed title.
 */
package security.fullscan.antivirus.protection.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.databinding.ActivityPolicyBinding;

public class PolicyActivity extends AppCompatActivity
{

	ActivityPolicyBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_policy);
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Privacy Policy");
		binding.webView.loadUrl("file:///android_asset/policy.html");
	}

	/**
	 * The toolbar's home (up) item acts like the Back key, and any other item goes to the default
	 * handling, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		switch (item.getItemId())
		{

			case android.R.id.home:
				onBackPressed();
				handled = true;
				break;

			default:
				handled = super.onOptionsItemSelected(item);

		}
		return handled;
	}
}
