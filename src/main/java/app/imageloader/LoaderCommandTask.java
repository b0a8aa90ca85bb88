/*
 * Background task that runs one maintenance action on the loader, chosen by an Integer first
 * argument: 0 clears, 1 trims, 2 flushes, 3 closes; other codes do nothing.
 */
package app.imageloader;

import app.misc.BitmapCache;

public final class LoaderCommandTask extends LoaderTask {
	public final BitmapCache loader;

	public LoaderCommandTask(IconLoader loader) {
		this.loader = loader;
	}

	@Override
	public final Object doInBackground(Object[] paramArrayOfObject) {
		// A missing or non-Integer first argument throws.
		int code = ((Integer) paramArrayOfObject[0]).intValue();
		switch (code) {
		case 0:
			this.loader.clearCache();
			break;
		case 1:
			this.loader.trimCache();
			break;
		case 2:
			this.loader.flush();
			break;
		case 3:
			this.loader.close();
			break;
		}

		return null;
	}

}
