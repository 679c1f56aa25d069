/*
 * Gson deserializer for Collection types that reads a JSON array into an ArrayList. It turns each
 * element into the collection's first type argument using a new default Gson.
 */
package com.torvetor.connect.framework.restservice.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionDeserializer implements JsonDeserializer<Collection<?>> {
	@SuppressWarnings("rawtypes")
	@Override
	public Collection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// typeOfT must be parameterized and its first argument must be a plain class, as in
		// Collection<Item>. Adapters registered with the context are not used for the elements.
		ParameterizedType pt = (ParameterizedType) typeOfT;
		Type cls = pt.getActualTypeArguments()[0];
		return deserializeList(json, cls);
	}

	public ArrayList deserializeList(JsonElement json, Object cls) {
		ArrayList result = new ArrayList();
		Gson deserializer = new Gson();
		Iterator jsonIterator = json.getAsJsonArray().iterator();

		while (jsonIterator.hasNext()) {
			JsonElement child = (JsonElement) jsonIterator.next();
			result.add(deserializer.fromJson(child, (Class) cls));
		}

		return result;
	}
}
