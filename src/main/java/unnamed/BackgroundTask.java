/*
 * Runs options.apply(null) in the background step, ignoring the parameters and returning null.
 */
package unnamed;

public class BackgroundTask extends AdRequestBase {

	public BackgroundTask(AdRequestBase.AdRequestOptions callback) {
		super(callback);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runInBackground(params);
	}

	protected String runInBackground(Object... params) {
		options.apply(null);
		return null;
	}

}
