/*
 * Draws one square and moves it sideways by the tilt value on each frame. The frame loop is kept
 * going by onDraw calling invalidate, so it stops by itself once GameState no longer runs, and
 * only a tap starts it again.
 */
package game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.example.emochuans.MainActivity;
import com.qishita.GameState;

/**
 * The game: a square player near the bottom that the tilt (MainActivity.movex) moves sideways each
 * frame while the game runs. A tap on the halted game sets it running again.
 */
public class GameView extends View {
	private static final int PLAYER_SIZE = 40;
	public float playerX = 0;
	private final Paint paint = new Paint();

	public GameView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		paint.setColor(Color.YELLOW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (GameState.isRunning()) {
			// The player stays within 0..width−40. With width 320, a playerX of 278 and a tilt of
			// 5 give 283, which is clamped to 280; a step below 0 is clamped to 0.
			playerX = Math.max(0, Math.min(getWidth() - PLAYER_SIZE, playerX + MainActivity.movex));
			// Asking for the next frame only while running is what ends the loop after a pause.
			invalidate();
		}
		// The square sits one square's height above the bottom edge: a height of 470 gives top 390
		// and bottom 430.
		float top = getHeight() - 2 * PLAYER_SIZE;
		canvas.drawRect(playerX, top, playerX + PLAYER_SIZE, top + PLAYER_SIZE, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !GameState.isRunning()) {
			GameState.resume();
			// lets the next onPause reach GameState again
			MainActivity.shifouheiping = false;
			// Restarts the frame loop, which ended when onDraw last ran with the game halted.
			invalidate();
		}
		// Every touch is consumed, so this view also receives the events that follow a down.
		return true;
	}
}
