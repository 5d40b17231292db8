/*
 * Converts lists of Integer or String to JSON text and back with Gson, and is annotated so that
 * Room can store such lists in a single text column. Each call builds a new Gson instance. The
 * anonymous TypeToken keeps the list's element type for decoding.
 */
package cn.calvito.leiot.data.utils;

import androidx.annotation.RestrictTo;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class LeDataTypeConverters {
	@TypeConverter
	public static List<Integer> fromJsonToIntegerList(String json) {
		// Gson returns null for a null json string, and "[]" decodes to an empty list.
		return (List<Integer>) new Gson().fromJson(json, new TypeToken<List<Integer>>() {
		}.getType());
	}

	@TypeConverter
	public static List<String> fromJsonToStringList(String json) {
		return (List<String>) new Gson().fromJson(json, new TypeToken<List<String>>() {
		}.getType());
	}

	@TypeConverter
	public static String integerToJson(List<Integer> list) {
		return new Gson().toJson((Object) list);
	}

	@TypeConverter
	public static String stringToJson(List<String> list) {
		return new Gson().toJson((Object) list);
	}
}
