package konoha.ninja.storm.run.leaderboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpeedRampTest {

	@Test
	public void rampsFromStartToTargetOverItsDurationThenHolds() {
		SpeedRamp ramp = new SpeedRamp();
		ramp.start(1f, 0.5f);
		assertEquals(0.5f * 0.75f, ramp.apply(0.5f), 1e-6f);
		assertEquals(0.5f * 0.5f, ramp.apply(0.5f), 1e-6f);
		assertEquals(0.5f * 0.5f, ramp.apply(0.5f), 1e-6f);

		ramp.start(1f, 1f);
		assertEquals(0.25f, ramp.apply(0.25f), 1e-6f);
	}
}
