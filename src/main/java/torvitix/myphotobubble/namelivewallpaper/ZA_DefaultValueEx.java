package torvitix.myphotobubble.namelivewallpaper;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Holds one sprite's size, position and random motion values. The static factories build new ones,
 * and ZA_DefaultValueEx2 re-randomises an existing one in place.
 */
public class ZA_DefaultValueEx {
	
	public static HashMap<Integer, Bitmap> hashBitmapEx;

	float flt_speedEx = 0;

	public float flt_yAxis, flt_xAxis, flt_yRgtL, flt_yLftR, flt_xLftR,
			flt_xRgtL, flt_xLftRC, flt_xRgtLC, flt_yLftRC, flt_yRgtLC,
			flt_TopB, flt_yTopB, lft_yLftRC_BLeft, lft_xLftRC_BLeft,
			lft_yRgtLC_TRight, lft_xRgtLC_TRight;

	float floatEx1, floatEx2, floatEx3;
	public Bitmap scaleBitmapFinal;
	int int_dstHeight, int_dstWidth;
	float fltRandomEx;
	public ZA_DefaultValueEx() {
		super();
	}

	/**
	 * Builds a sprite for placement mode j in a d by e area. Width is maxWidth * speedX plus 0 to
	 * 20, so 100 * 0.5 gives 50 to 69.
	 */
	static ZA_DefaultValueEx createRandomSprite(float d, float e,
			Bitmap zestBitmap, int j, int count, int maxWidth, float speedX) {
		ZA_DefaultValueEx zestObj = new ZA_DefaultValueEx();
		zestObj.hashBitmapEx = new HashMap<Integer, Bitmap>();

		zestObj.int_dstWidth = (int) (maxWidth * speedX + (float) Math.random() * 20);

		float aspecratio = (float) zestBitmap.getHeight() / zestBitmap.getWidth();
		// After this step the ratio is always at least 1, so the height is never less than the
		// width.
		if (aspecratio < 1) {
			// invert the ratio
			aspecratio = (float) zestBitmap.getWidth() / zestBitmap.getHeight();
		}
		zestObj.int_dstHeight = (int) (zestObj.int_dstWidth * aspecratio);
		// Range is -1 to just under 1.
		zestObj.fltRandomEx = (float) (Math.random() * 4 - 2) / 2;
		// Every mode except 9 gets a default spot inside the area. Modes 1 to 8 overwrite it, and
		// unknown modes keep it.
		if (j != 9) {
			zestObj.flt_yAxis = (float) Math.random() * (e - zestObj.int_dstWidth);
			zestObj.flt_xAxis = (float) Math.random() * (d - zestObj.int_dstWidth);
		}

		// start position depends on the placement mode
		switch (j) {
		case 1:
			// Shifted up by half of e, so y runs from -e/2 to e/2 minus the width.
			zestObj.flt_yAxis = (float) Math.random() * (e
					- zestObj.int_dstWidth) - (e / 2);
			zestObj.flt_xAxis = (float) Math.random() * (d - zestObj.int_dstWidth);
			break;
		case 2:

			zestObj.flt_yAxis = (float) Math.random() * (e
					- zestObj.int_dstWidth) + (e / 2);
			zestObj.flt_xAxis = (float) Math.random() * (d - zestObj.int_dstWidth);
			break;
		case 3:
			zestObj.flt_yAxis = (float) Math.random() * (e - zestObj.int_dstWidth);
			zestObj.flt_xAxis = (float) Math.random() * (zestObj.int_dstWidth + d) - (d / 2);
			break;
		case 4:
			zestObj.flt_yAxis = (float) Math.random() * (e - zestObj.int_dstWidth);
			zestObj.flt_xAxis = (float) Math.random() * (zestObj.int_dstWidth + d) + (d / 2);
			break;
		case 5:
			zestObj.flt_yAxis = (float) Math.random() * (d / 3 + d) - ((d / 3 + d) / 2);
			zestObj.flt_xAxis = (float) Math.random() * e - (e / 2);
			break;
		case 6:
			zestObj.flt_yAxis = (float) Math.random() * (d / 3 + d) - ((d / 3 + d) / 2) + e;
			zestObj.flt_xAxis = (float) Math.random() * e - (e / 2) + d;
			// Only sprites above e are pushed further right, by e/2 + maxWidth.
			if (zestObj.flt_yAxis < e) {
				zestObj.flt_xAxis = zestObj.flt_xAxis + (e / 2 + maxWidth);
			}
			break;
		case 7:
			zestObj.flt_yAxis = (float) Math.random() * (d / 3 + d) - ((d / 3 + d) / 2);
			zestObj.flt_xAxis = (float) Math.random() * e - (e / 2) + d;
			break;
		case 8: {
			zestObj.flt_yAxis = (float) Math.random() * (d / 3 + d) - ((d / 3 + d) / 2) + e;
			zestObj.flt_xAxis = (float) Math.random() * e - (e / 4);
			// Sprites more than 2 * maxWidth above e start left of 0, at least twice their width
			// out.
			if (zestObj.flt_yAxis < e - maxWidth * 2) {
				zestObj.flt_xAxis = -(Math.abs(Math.abs(zestObj.flt_xAxis)
						+ zestObj.int_dstWidth * 2));
			}
		}
			break;
		case 9:

			// Mode 9 puts every tracked point at one fixed spot, with no randomness.
			zestObj.flt_yAxis = (float) (e / 2 - 50);
			zestObj.flt_xAxis = (float) (d / 2 - 70);
			zestObj.flt_yTopB = zestObj.flt_yAxis;
			zestObj.flt_TopB = zestObj.flt_xAxis;

			zestObj.flt_yLftR = zestObj.flt_yAxis;
			zestObj.flt_xLftR = zestObj.flt_xAxis;

			zestObj.flt_xRgtL = zestObj.flt_yAxis;
			zestObj.flt_yRgtL = zestObj.flt_xAxis;

			zestObj.flt_yLftRC = zestObj.flt_yAxis;
			zestObj.flt_xLftRC = zestObj.flt_xAxis;

			zestObj.flt_yRgtLC = zestObj.flt_yAxis;
			zestObj.flt_xRgtLC = zestObj.flt_xAxis;
			zestObj.lft_yLftRC_BLeft = zestObj.flt_yAxis;
			zestObj.lft_xLftRC_BLeft = zestObj.flt_xAxis;
			zestObj.lft_yRgtLC_TRight = zestObj.flt_yAxis;
			zestObj.lft_xRgtLC_TRight = zestObj.flt_xAxis;

			break;
		default:
			break;

		}
		// Speed lies in -30 to 30, floatEx1 in -90 to 90 and floatEx3 in -45 to 45. floatEx2 grows
		// with count, plus 0 to 150.
		zestObj.flt_speedEx = (float) Math.random() * 60 - 30;

		zestObj.floatEx1 = (float) Math.random() * 180 - 90;
		zestObj.floatEx3 = (float) Math.random() * 90 - 45;

		zestObj.floatEx2 = count * speedX + (float) Math.random() * 150;

		if ((zestObj.scaleBitmapFinal = zestObj.hashBitmapEx
				.get(zestObj.int_dstWidth)) == null) {
			zestObj.scaleBitmapFinal = Bitmap.createScaledBitmap(zestBitmap,
					zestObj.int_dstWidth, zestObj.int_dstHeight, true);
			zestObj.hashBitmapEx.put(zestObj.int_dstWidth,
					zestObj.scaleBitmapFinal);
		}
		return zestObj;
	}

	static ZA_DefaultValueEx ZA_DefaultValueEx1(Bitmap zestBitmap,
			float width, float height, int i, int maxWidth, float speed) {
		ZA_DefaultValueEx sprite = new ZA_DefaultValueEx();
		sprite.hashBitmapEx = new HashMap<Integer, Bitmap>();
		sprite.flt_speedEx = (float) Math.random() * 60 - 30;
		sprite.int_dstWidth = (int) (maxWidth * speed + (float) Math.random() * 20);
		
		float aspecratio = (float) zestBitmap.getHeight() / zestBitmap.getWidth();
		if (aspecratio < 1) {
			// invert the ratio
			aspecratio = (float) zestBitmap.getWidth() / zestBitmap.getHeight();
		}
		
		sprite.int_dstHeight = (int) (sprite.int_dstWidth * aspecratio);
		
		// Centres the sprite on the given point. A width of 500 and a 60 px sprite gives x 470.
		sprite.flt_xAxis = width - (sprite.int_dstWidth / 2);
		sprite.flt_yAxis = height - (sprite.int_dstHeight / 2);
		
		// The int cast truncates toward zero, giving -1, 0 or 1. It gives -2 only when
		// Math.random() returns exactly 0.
		sprite.fltRandomEx = (int) (Math.random() * 4 - 2);
		
		sprite.floatEx2 = i * speed + (float) Math.random() * 150;
		// These ranges differ from createRandomSprite: 45 to 135 and 90 to 270.
		sprite.floatEx1 = (float) Math.random() * 90 + 45;
		sprite.floatEx3 = (float) Math.random() * 180 + 90;
		if ((sprite.scaleBitmapFinal = sprite.hashBitmapEx.get(sprite.int_dstWidth)) == null) {
			sprite.scaleBitmapFinal = Bitmap.createScaledBitmap(zestBitmap,
					sprite.int_dstWidth, sprite.int_dstHeight, true);
			sprite.hashBitmapEx.put(sprite.int_dstWidth,
					sprite.scaleBitmapFinal);
		}

		return sprite;
	}

	/**
	 * Re-randomises this sprite for reuse. scaleBitmapFinal must already be set, since its size is
	 * read. The bitmap itself is not rescaled.
	 */
	void ZA_DefaultValueEx2(int width, int height, int j, int count, int maxWidth,
			Bitmap zestBitmap, float speedX) {
		int_dstWidth = (int) (maxWidth * speedX + (float) Math.random() * 20);
		float aspecratio = (float) scaleBitmapFinal.getHeight() / scaleBitmapFinal.getWidth();
		if (aspecratio < 1) {
			aspecratio = (float) scaleBitmapFinal.getWidth() / scaleBitmapFinal.getHeight();
		}

		int_dstHeight = (int) (int_dstWidth * aspecratio);
		flt_speedEx = (float) Math.random() * 60 - 30;
		fltRandomEx = (int) (Math.random() * 4 - 2);
		
		// start position depends on the placement mode
		switch (j) {
		case 1:
			// Starts one to two heights above the top edge.
			flt_yAxis = (float) Math.random() * int_dstHeight - int_dstHeight * 2;
			flt_xAxis = (float) Math.random() * (width - int_dstWidth);
			break;
		case 2:
			// Starts one to two heights below the bottom edge.
			flt_yAxis = int_dstHeight + (float) Math.random() * int_dstHeight
					+ height;
			flt_xAxis = (float) Math.random() * (width - int_dstWidth);
			break;
		case 3:
			flt_yAxis = (float) Math.random() * height;
			// Starts one to two widths left of the screen.
			flt_xAxis = -((float) Math.random() * int_dstWidth) - int_dstWidth;
			// Keeps y off the edges. With height 1000 and a 100 tall sprite, y 20 becomes 70 and y
			// 950 becomes 900.
			if (flt_yAxis < int_dstHeight / 2) {
				flt_yAxis = flt_yAxis + int_dstHeight / 2;
			}
			if (flt_yAxis > (height - int_dstHeight)) {
				flt_yAxis = flt_yAxis - int_dstHeight / 2;
			}

			break;

		case 4:
			flt_yAxis = (float) Math.random() * height;
			// Starts up to one width right of the screen.
			flt_xAxis = (float) Math.random() * int_dstWidth + width;
			if (flt_yAxis < int_dstHeight / 2) {
				flt_yAxis = flt_yAxis + int_dstHeight / 2;
			}
			if (flt_yAxis > (height - int_dstHeight)) {
				flt_yAxis = flt_yAxis - int_dstHeight / 2;
			}
			break;
		case 5:
			// y spans width * 4/3 centred on 0, so width 900 gives -600 to 600. Sprites at y >= 0
			// start at least two widths left of 0.
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			flt_xAxis = (float) Math.random() * height - (height / 2);
			if (flt_yAxis >= 0) {

				flt_xAxis = -(Math.abs(Math.abs(flt_xAxis) + int_dstWidth * 2));
			}

			break;

		case 6:
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + (float) height;
			flt_xAxis = (float) Math.random() * height - (height / 2) + width;
			if (flt_yAxis < height) {
				flt_xAxis = flt_xAxis + (height / 2 + maxWidth);
			}
			break;
		case 7:
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			flt_xAxis = (float) Math.random() * height - (height / 2) + width;
			if (flt_yAxis > 0) {
				flt_xAxis = flt_xAxis + width;
			}
			break;
		case 8:
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + (float) height;
			flt_xAxis = (float) Math.random() * height - (height / 4);
			if (flt_yAxis < height) {
				flt_xAxis = -(Math.abs(flt_xAxis + maxWidth));
			}
			break;
		case 9:
			flt_yAxis = (float) (width / 2);
			flt_xAxis = (float) (height / 2);
			flt_yTopB = flt_yAxis;
			flt_TopB = flt_xAxis;

			flt_xRgtL = flt_yAxis;
			flt_yRgtL = flt_xAxis;

			flt_yLftR = flt_yAxis;
			flt_xLftR = flt_xAxis;

			flt_yLftRC = flt_yAxis;
			flt_xLftRC = flt_xAxis;

			flt_yRgtLC = flt_yAxis;
			flt_xRgtLC = flt_xAxis;
			lft_yLftRC_BLeft = flt_yAxis;
			lft_xLftRC_BLeft = flt_xAxis;
			lft_yRgtLC_TRight = flt_yAxis;
			lft_xRgtLC_TRight = flt_xAxis;
			break;
		default:
			break;
		}

		floatEx1 = (float) Math.random() * 180 - 90;
		floatEx3 = (float) Math.random() * 90 - 45;
		floatEx2 = (float) count * speedX + (float) Math.random() * 150;

	}
}
