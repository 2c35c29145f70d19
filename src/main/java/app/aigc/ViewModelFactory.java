/*
 * Creates any requested ViewModel by calling its no-argument constructor through reflection. If
 * the class can't be accessed or instantiated, it prints the stack trace and returns null.
 */
package app.aigc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		try {
			return modelClass.newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}
}
