package torvitix.myphotobubble.namelivewallpaper;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Holds one sprite's size, position and random motion values. The static factories build new ones,
 * and respawn re-randomises an existing one in place.
 */
public class ZA_DefaultValueEx {
	
	public static HashMap<Integer, Bitmap> scaledBitmaps;

	float flt_speedEx = 0;

	public float y, x, xLeft, yRight, xRight,
			yLeft, xUpLeft, xDownRight, yUpLeft, yDownRight,
			xDown, yDown, yDownLeft, xDownLeft,
			yUpRight, xUpRight;

	float angle, speed, spin;
	public Bitmap scaledBitmap;
	int int_dstHeight, int_dstWidth;
	float drift;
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
		sprite.scaledBitmaps = new HashMap<Integer, Bitmap>();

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
		sprite.drift = (float) (Math.random() * 4 - 2) / 2;
		// Every direction except 9 gets a default spot inside the area. Directions 1 to 8 overwrite
		// it, and unknown directions keep it.
		if (direction != 9) {
			sprite.y = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.x = (float) Math.random() * (width - sprite.int_dstWidth);
		}

		// start position depends on the direction
		switch (direction) {
		case 1:
			// Shifted up by half of height, so y runs from -height/2 to height/2 minus the width.
			sprite.y = (float) Math.random() * (height
					- sprite.int_dstWidth) - (height / 2);
			sprite.x = (float) Math.random() * (width - sprite.int_dstWidth);
			break;
		case 2:

			sprite.y = (float) Math.random() * (height
					- sprite.int_dstWidth) + (height / 2);
			sprite.x = (float) Math.random() * (width - sprite.int_dstWidth);
			break;
		case 3:
			sprite.y = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.x = (float) Math.random() * (sprite.int_dstWidth + width) - (width / 2);
			break;
		case 4:
			sprite.y = (float) Math.random() * (height - sprite.int_dstWidth);
			sprite.x = (float) Math.random() * (sprite.int_dstWidth + width) + (width / 2);
			break;
		case 5:
			sprite.y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			sprite.x = (float) Math.random() * height - (height / 2);
			break;
		case 6:
			sprite.y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			sprite.x = (float) Math.random() * height - (height / 2) + width;
			// Only sprites above height are pushed further right, by height/2 + bubbleSize.
			if (sprite.y < height) {
				sprite.x = sprite.x + (height / 2 + bubbleSize);
			}
			break;
		case 7:
			sprite.y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			sprite.x = (float) Math.random() * height - (height / 2) + width;
			break;
		case 8: {
			sprite.y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			sprite.x = (float) Math.random() * height - (height / 4);
			// Sprites more than 2 * bubbleSize above height start left of 0, at least twice their
			// width out.
			if (sprite.y < height - bubbleSize * 2) {
				sprite.x = -(Math.abs(Math.abs(sprite.x)
						+ sprite.int_dstWidth * 2));
			}
		}
			break;
		case 9:

			// Direction 9 puts every tracked point at one fixed spot, with no randomness.
			sprite.y = height / 2 - 50;
			sprite.x = width / 2 - 70;
			sprite.yDown = sprite.y;
			sprite.xDown = sprite.x;

			sprite.yRight = sprite.y;
			sprite.xRight = sprite.x;

			sprite.yLeft = sprite.y;
			sprite.xLeft = sprite.x;

			sprite.yUpLeft = sprite.y;
			sprite.xUpLeft = sprite.x;

			sprite.yDownRight = sprite.y;
			sprite.xDownRight = sprite.x;
			sprite.yDownLeft = sprite.y;
			sprite.xDownLeft = sprite.x;
			sprite.yUpRight = sprite.y;
			sprite.xUpRight = sprite.x;

			break;
		default:
			break;

		}
		// flt_speedEx lies in -30 to 30, angle in -90 to 90 and spin in -45 to 45. speed grows
		// with bubbleSpeed, plus 0 to 150.
		sprite.flt_speedEx = (float) Math.random() * 60 - 30;

		sprite.angle = (float) Math.random() * 180 - 90;
		sprite.spin = (float) Math.random() * 90 - 45;

		sprite.speed = bubbleSpeed * density + (float) Math.random() * 150;

		if ((sprite.scaledBitmap = sprite.scaledBitmaps
				.get(sprite.int_dstWidth)) == null) {
			sprite.scaledBitmap = Bitmap.createScaledBitmap(bitmap,
					sprite.int_dstWidth, sprite.int_dstHeight, true);
			sprite.scaledBitmaps.put(sprite.int_dstWidth,
					sprite.scaledBitmap);
		}
		return sprite;
	}

	static ZA_DefaultValueEx createSpriteAt(Bitmap bitmap,
			float x, float y, int bubbleSpeed, int bubbleSize, float density) {
		ZA_DefaultValueEx sprite = new ZA_DefaultValueEx();
		sprite.scaledBitmaps = new HashMap<Integer, Bitmap>();
		sprite.flt_speedEx = (float) Math.random() * 60 - 30;
		sprite.int_dstWidth = (int) (bubbleSize * density + (float) Math.random() * 20);
		
		float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
		if (aspectRatio < 1) {
			// invert the ratio
			aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
		}
		
		sprite.int_dstHeight = (int) (sprite.int_dstWidth * aspectRatio);
		
		// Centres the sprite on the given point. An x of 500 and a 60 px sprite gives 470.
		sprite.x = x - (sprite.int_dstWidth / 2);
		sprite.y = y - (sprite.int_dstHeight / 2);
		
		// The int cast truncates toward zero, giving -1, 0 or 1. It gives -2 only when
		// Math.random() returns exactly 0.
		sprite.drift = (int) (Math.random() * 4 - 2);
		
		sprite.speed = bubbleSpeed * density + (float) Math.random() * 150;
		// These ranges differ from createRandomSprite: 45 to 135 and 90 to 270.
		sprite.angle = (float) Math.random() * 90 + 45;
		sprite.spin = (float) Math.random() * 180 + 90;
		if ((sprite.scaledBitmap = sprite.scaledBitmaps.get(sprite.int_dstWidth)) == null) {
			sprite.scaledBitmap = Bitmap.createScaledBitmap(bitmap,
					sprite.int_dstWidth, sprite.int_dstHeight, true);
			sprite.scaledBitmaps.put(sprite.int_dstWidth,
					sprite.scaledBitmap);
		}

		return sprite;
	}

	/**
	 * Re-randomises this sprite for reuse. scaledBitmap must already be set, since its size is
	 * read. The bitmap itself is not rescaled.
	 */
	void respawn(int width, int height, int direction, int bubbleSpeed, int bubbleSize,
			Bitmap bitmap, float density) {
		int_dstWidth = (int) (bubbleSize * density + (float) Math.random() * 20);
		float aspectRatio = (float) scaledBitmap.getHeight() / scaledBitmap.getWidth();
		if (aspectRatio < 1) {
			aspectRatio = (float) scaledBitmap.getWidth() / scaledBitmap.getHeight();
		}

		int_dstHeight = (int) (int_dstWidth * aspectRatio);
		flt_speedEx = (float) Math.random() * 60 - 30;
		drift = (int) (Math.random() * 4 - 2);
		
		// start position depends on the direction
		switch (direction) {
		case 1:
			// Starts one to two heights above the top edge.
			y = (float) Math.random() * int_dstHeight - int_dstHeight * 2;
			x = (float) Math.random() * (width - int_dstWidth);
			break;
		case 2:
			// Starts one to two heights below the bottom edge.
			y = int_dstHeight + (float) Math.random() * int_dstHeight
					+ height;
			x = (float) Math.random() * (width - int_dstWidth);
			break;
		case 3:
			y = (float) Math.random() * height;
			// Starts one to two widths left of the screen.
			x = -((float) Math.random() * int_dstWidth) - int_dstWidth;
			// Keeps y off the edges. With height 1000 and a 100 tall sprite, y 20 becomes 70 and y
			// 950 becomes 900.
			if (y < int_dstHeight / 2) {
				y = y + int_dstHeight / 2;
			}
			if (y > (height - int_dstHeight)) {
				y = y - int_dstHeight / 2;
			}

			break;

		case 4:
			y = (float) Math.random() * height;
			// Starts up to one width right of the screen.
			x = (float) Math.random() * int_dstWidth + width;
			if (y < int_dstHeight / 2) {
				y = y + int_dstHeight / 2;
			}
			if (y > (height - int_dstHeight)) {
				y = y - int_dstHeight / 2;
			}
			break;
		case 5:
			// y spans width * 4/3 centred on 0, so width 900 gives -600 to 600. Sprites at y >= 0
			// start at least two widths left of 0.
			y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			x = (float) Math.random() * height - (height / 2);
			if (y >= 0) {

				x = -(Math.abs(Math.abs(x) + int_dstWidth * 2));
			}

			break;

		case 6:
			y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			x = (float) Math.random() * height - (height / 2) + width;
			if (y < height) {
				x = x + (height / 2 + bubbleSize);
			}
			break;
		case 7:
			y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2);
			x = (float) Math.random() * height - (height / 2) + width;
			if (y > 0) {
				x = x + width;
			}
			break;
		case 8:
			y = (float) Math.random() * (width / 3 + width) - ((width / 3 + width) / 2) + height;
			x = (float) Math.random() * height - (height / 4);
			if (y < height) {
				x = -(Math.abs(x + bubbleSize));
			}
			break;
		case 9:
			y = width / 2;
			x = height / 2;
			yDown = y;
			xDown = x;

			yLeft = y;
			xLeft = x;

			yRight = y;
			xRight = x;

			yUpLeft = y;
			xUpLeft = x;

			yDownRight = y;
			xDownRight = x;
			yDownLeft = y;
			xDownLeft = x;
			yUpRight = y;
			xUpRight = x;
			break;
		default:
			break;
		}

		angle = (float) Math.random() * 180 - 90;
		spin = (float) Math.random() * 90 - 45;
		speed = bubbleSpeed * density + (float) Math.random() * 150;

	}
}
