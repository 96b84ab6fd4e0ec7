// Stand-in for Google Analytics (com.google.android.gms.analytics): builders that put hit fields (Measurement Protocol names) into a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> params = new HashMap<String, String>();

		HitBuilder(String hitType) {
			params.put("&t", hitType);
		}

		/**
		 * set is package-private here, while the library's builder makes it public and also offers
		 * setAll, custom dimensions and metrics; outside this package only the typed setters reach
		 * the map.
		 */
		@SuppressWarnings("unchecked")
		T set(String key, String value) {
			params.put(key, value);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}

		public EventBuilder setValue(long value) {
			return set("&ev", Long.toString(value));
		}
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
		public TransactionBuilder() {
			super("transaction");
		}

		public TransactionBuilder setTransactionId(String id) {
			return set("&ti", id);
		}

		public TransactionBuilder setAffiliation(String affiliation) {
			return set("&ta", affiliation);
		}

		public TransactionBuilder setRevenue(double revenue) {
			return set("&tr", Double.toString(revenue));
		}

		public TransactionBuilder setTax(double tax) {
			return set("&tt", Double.toString(tax));
		}

		public TransactionBuilder setShipping(double shipping) {
			return set("&ts", Double.toString(shipping));
		}

		public TransactionBuilder setCurrencyCode(String currencyCode) {
			return set("&cu", currencyCode);
		}
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder> {
		public ItemBuilder() {
			super("item");
		}

		public ItemBuilder setTransactionId(String id) {
			return set("&ti", id);
		}

		public ItemBuilder setName(String name) {
			return set("&in", name);
		}

		public ItemBuilder setSku(String sku) {
			return set("&ic", sku);
		}

		public ItemBuilder setCategory(String category) {
			return set("&iv", category);
		}

		public ItemBuilder setPrice(double price) {
			return set("&ip", Double.toString(price));
		}

		public ItemBuilder setQuantity(long quantity) {
			return set("&iq", Long.toString(quantity));
		}

		public ItemBuilder setCurrencyCode(String currencyCode) {
			return set("&cu", currencyCode);
		}
	}
}
