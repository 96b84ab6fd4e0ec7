/*
 * Mutable count and limit pair whose setters return this, so a quota can be built in one
 * expression such as new Quota().setCount(3).setLimit(10).
 */
package konoha.ninja.storm.run.progress;

public class Quota {
	
	public static final int KIND_FREE = 0;
	public static final int KIND_PAID = 1;
	
	private int count;
	private int limit;
	
	public int getCount() {
		return this.count;
	}
	
	public int getLimit() {
		return this.limit;
	}
	
	public Quota setCount(int count){
		this.count = count;
		return this;
	}
	
	public Quota setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	public boolean isAvailable(int n) {
		return getLimit() <= 0 && getCount() <= n;
	}

	public int getStatus() {
		return  getLimit() > 0 ? KIND_FREE : KIND_PAID;
	}

}
