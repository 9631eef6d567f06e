package lockscreen.zipper.free;

import android.content.Context;

import com.google.android.gms.ads.a_2;

/**
 * Empty base ad callbacks. Subclasses override only what they need.
 */
public class BaseAdListener extends a_2 {
	private Context context;

	public BaseAdListener(Context context) {
		this.context = context;
	}

	@Override
	public void a(int i) {
		// No case is handled, so every error code is ignored.
		switch (i) {
		}
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
		
	}

	@Override
	public void a() {
	}

}
