/*
 * Keeps one process-wide running flag that the game view reads on every frame; pause and stop both
 * clear it, and resume sets it again.
 */
package com.qishita;

/** Whether the game runs. MainActivity halts it when it leaves the screen; GameView resumes it on a tap. */
public class GameState {
	private static boolean running = true;

	public static boolean isRunning() {
		return running;
	}

	public static void pause() {
		running = false;
	}

	public static void stop() {
		running = false;
	}

	public static void resume() {
		running = true;
	}
}
