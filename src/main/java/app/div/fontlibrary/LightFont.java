/*
 * A TextView that replaces its typeface in every constructor with one built from the
 * font/light.otf asset, so each instance renders in that font whether a layout inflates it or code
 * creates it.
 */
package app.div.fontlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LightFont extends TextView {

	/**
	 * Set in each constructor; the two layout constructors read it back to reach the assets.
	 */
	private Context context;

	public LightFont(Context context) {
		super(context);
		this.context = context;
		this.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/light.otf"));
	}

	public LightFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "font/light.otf"));
	}

	public LightFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "font/light.otf"));
	}
}
