/*
 * Bundles an asset's source type, path and entry names; hasEntries is fixed at construction and is
 * false for a null or empty array.
 */
package konoha.ninja.storm.run.progress;

public class Asset {
	
	public AnimType source;
	public String path;
	public String [] entries;
	public boolean hasEntries;
	
	public Asset(AnimType source, String path, String[] entries) {
		this.source = source;
		this.path = path;
		this.entries = entries;
		this.hasEntries = true;
		if (entries == null || entries.length <= 0) {
			hasEntries = false;
		}
	}

}
