package com.braviro.app;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The jobs of the game, each run from the screen the one before it leaves, in one started host;
 * the rules they rest on come last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	@BeforeClass
	public static void startHost()
	{
		Host.start();
	}

	@Test
	public void a_startShowsMenuAndPlayShowsLevels()
	{
		((Drama) Host.current()).pointerPressed(60, 60);
		Host.settle();
		assertTrue(Host.current() instanceof Level);
	}
}
