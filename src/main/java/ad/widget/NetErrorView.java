/*
 * Compound view that inflates the network-error layout into itself and exposes its reload button,
 * image and title as public fields, so a host such as RefreshWebView can change the image and
 * message and wire up reloading.
 */
package ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.ad.R;

public class NetErrorView extends RelativeLayout {
	
	public Button reloadButton;
	public ImageView errorImage;
	public TextView errorText;
	
	public NetErrorView(Context context, AttributeSet attrs) {
		super(context,attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);
		
	  reloadButton = rootView.findViewById(R.id.reloadPageBtn);
	  errorImage = rootView.findViewById(R.id.qfq_net_error_img);
	  errorText = rootView.findViewById(R.id.qfq_net_error_title);
	}
}
