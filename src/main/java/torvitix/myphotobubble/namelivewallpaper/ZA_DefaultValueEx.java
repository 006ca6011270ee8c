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
	 * Builds a sprite for a direction in a width by height area. Its width is bubbleSize * density
	 * plus 0 to 20, so 100 * 0.5 gives 50 to 69.
	 */
	static ZA_DefaultValueEx createRandomSprite(float width, float height,
			Bitmap bitmap, int direction, int bubbleSpeed, int bubbleSize, float density) {
		ZA_DefaultValueEx sprite = new ZA_DefaultValueEx();
		sprite.hashBitmapEx = new HashMap<Integer, Bitmap>();

		sprite.int_dstWidth = (int) (bubbleSize * density + (float) Math.random() * 20);

		float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
		// After this step the ratio is always at least 1, so the height is never less than the
		// width.
		if (aspectRatio < 1) {
			// invert the ratio
			aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
		}
		sprite.int_dstHeight = (int) (sprite.int_dstWidth * aspectRatio);
		// Range is -1 to just under 1.
		sprite.fltRandomEx = (float) (Math.random() * 4 - 2) / 2;
		// Every mode except 9 gets a default spot inside the area. Modes 1 to 8 overwrite it, and
		// unknown modes keep it.
		if (direction != 9) {
			sprite.flt_yAxis = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.flt_xAxis = (float) Math.random() * (width - sprite.int_dstWidth);
		}

		// start position depends on the placement mode
		switch (direction) {
		case 1:
			// Shifted up by half of height, so y runs from -height/2 to height/2 minus the width.
			sprite.flt_yAxis = (float) Math.random() * (height
					- sprite.int_dstWidth) - (height / 2);
			sprite.flt_xAxis = (float) Math.random() * (width - sprite.int_dstWidth);
			break;
		case 2:

			sprite.flt_yAxis = (float) Math.random() * (height
					- sprite.int_dstWidth) + (height / 2);
			sprite.flt_xAxis = (float) Math.random() * (width - sprite.int_dstWidth);
			break;
		case 3:
			sprite.flt_yAxis = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.flt_xAxis = (float) Math.random() * (sprite.int_dstWidth + width) - (width / 2);
			break;
		case 4:
			sprite.flt_yAxis = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.flt_xAxis = (float) Math.random() * (sprite.int_dstWidth + width) + (width / 2);
			break;
		case 5:
			sprite.flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			sprite.flt_xAxis = (float) Math.random() * height - (height / 2);
			break;
		case 6:
			sprite.flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			sprite.flt_xAxis = (float) Math.random() * height - (height / 2) + width;
			// Only sprites above height are pushed further right, by height/2 + bubbleSize.
			if (sprite.flt_yAxis < height) {
				sprite.flt_xAxis = sprite.flt_xAxis + (height / 2 + bubbleSize);
			}
			break;
		case 7:
			sprite.flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			sprite.flt_xAxis = (float) Math.random() * height - (height / 2) + width;
			break;
		case 8: {
			sprite.flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			sprite.flt_xAxis = (float) Math.random() * height - (height / 4);
			// Sprites more than 2 * bubbleSize above height start left of 0, at least twice their
			// width out.
			if (sprite.flt_yAxis < height - bubbleSize * 2) {
				sprite.flt_xAxis = -(Math.abs(Math.abs(sprite.flt_xAxis)
						+ sprite.int_dstWidth * 2));
			}
		}
			break;
		case 9:

			// Mode 9 puts every tracked point at one fixed spot, with no randomness.
			sprite.flt_yAxis = height / 2 - 50;
			sprite.flt_xAxis = width / 2 - 70;
			sprite.flt_yTopB = sprite.flt_yAxis;
			sprite.flt_TopB = sprite.flt_xAxis;

			sprite.flt_yLftR = sprite.flt_yAxis;
			sprite.flt_xLftR = sprite.flt_xAxis;

			sprite.flt_xRgtL = sprite.flt_yAxis;
			sprite.flt_yRgtL = sprite.flt_xAxis;

			sprite.flt_yLftRC = sprite.flt_yAxis;
			sprite.flt_xLftRC = sprite.flt_xAxis;

			sprite.flt_yRgtLC = sprite.flt_yAxis;
			sprite.flt_xRgtLC = sprite.flt_xAxis;
			sprite.lft_yLftRC_BLeft = sprite.flt_yAxis;
			sprite.lft_xLftRC_BLeft = sprite.flt_xAxis;
			sprite.lft_yRgtLC_TRight = sprite.flt_yAxis;
			sprite.lft_xRgtLC_TRight = sprite.flt_xAxis;

			break;
		default:
			break;

		}
		// Speed lies in -30 to 30, floatEx1 in -90 to 90 and floatEx3 in -45 to 45. floatEx2 grows
		// with bubbleSpeed, plus 0 to 150.
		sprite.flt_speedEx = (float) Math.random() * 60 - 30;

		sprite.floatEx1 = (float) Math.random() * 180 - 90;
		sprite.floatEx3 = (float) Math.random() * 90 - 45;

		sprite.floatEx2 = bubbleSpeed * density + (float) Math.random() * 150;

		if ((sprite.scaleBitmapFinal = sprite.hashBitmapEx
				.get(sprite.int_dstWidth)) == null) {
			sprite.scaleBitmapFinal = Bitmap.createScaledBitmap(bitmap,
					sprite.int_dstWidth, sprite.int_dstHeight, true);
			sprite.hashBitmapEx.put(sprite.int_dstWidth,
					sprite.scaleBitmapFinal);
		}
		return sprite;
	}

	static ZA_DefaultValueEx ZA_DefaultValueEx1(Bitmap bitmap,
			float x, float y, int bubbleSpeed, int bubbleSize, float density) {
		ZA_DefaultValueEx sprite = new ZA_DefaultValueEx();
		sprite.hashBitmapEx = new HashMap<Integer, Bitmap>();
		sprite.flt_speedEx = (float) Math.random() * 60 - 30;
		sprite.int_dstWidth = (int) (bubbleSize * density + (float) Math.random() * 20);
		
		float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
		if (aspectRatio < 1) {
			// invert the ratio
			aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
		}
		
		sprite.int_dstHeight = (int) (sprite.int_dstWidth * aspectRatio);
		
		// Centres the sprite on the given point. An x of 500 and a 60 px sprite gives 470.
		sprite.flt_xAxis = x - (sprite.int_dstWidth / 2);
		sprite.flt_yAxis = y - (sprite.int_dstHeight / 2);
		
		// The int cast truncates toward zero, giving -1, 0 or 1. It gives -2 only when
		// Math.random() returns exactly 0.
		sprite.fltRandomEx = (int) (Math.random() * 4 - 2);
		
		sprite.floatEx2 = bubbleSpeed * density + (float) Math.random() * 150;
		// These ranges differ from createRandomSprite: 45 to 135 and 90 to 270.
		sprite.floatEx1 = (float) Math.random() * 90 + 45;
		sprite.floatEx3 = (float) Math.random() * 180 + 90;
		if ((sprite.scaleBitmapFinal = sprite.hashBitmapEx.get(sprite.int_dstWidth)) == null) {
			sprite.scaleBitmapFinal = Bitmap.createScaledBitmap(bitmap,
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
	void ZA_DefaultValueEx2(int width, int height, int direction, int bubbleSpeed, int bubbleSize,
			Bitmap bitmap, float density) {
		int_dstWidth = (int) (bubbleSize * density + (float) Math.random() * 20);
		float aspectRatio = (float) scaleBitmapFinal.getHeight() / scaleBitmapFinal.getWidth();
		if (aspectRatio < 1) {
			aspectRatio = (float) scaleBitmapFinal.getWidth() / scaleBitmapFinal.getHeight();
		}

		int_dstHeight = (int) (int_dstWidth * aspectRatio);
		flt_speedEx = (float) Math.random() * 60 - 30;
		fltRandomEx = (int) (Math.random() * 4 - 2);
		
		// start position depends on the placement mode
		switch (direction) {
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
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			flt_xAxis = (float) Math.random() * height - (height / 2) + width;
			if (flt_yAxis < height) {
				flt_xAxis = flt_xAxis + (height / 2 + bubbleSize);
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
			flt_yAxis = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			flt_xAxis = (float) Math.random() * height - (height / 4);
			if (flt_yAxis < height) {
				flt_xAxis = -(Math.abs(flt_xAxis + bubbleSize));
			}
			break;
		case 9:
			flt_yAxis = width / 2;
			flt_xAxis = height / 2;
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
		floatEx2 = bubbleSpeed * density + (float) Math.random() * 150;

	}
}
