package ru.taltavia.faktura.piechart.utils;

import android.os.Build;

public class Utils {

	private Utils() {
	}

	/**
	 * The maker and model of this device, e.g. "Samsung SM-G991B"; the maker is not repeated when
	 * the model name already starts with it.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String name = model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : manufacturer + " " + model;
		return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
