// Stand-in for the simulation engine's image shape, written from the model's callers: loads its first image
// from the classpath (folder + file name); the image stays null when it is missing.
package com.anylogic.engine.presentation;

import com.anylogic.engine.Presentable;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class ShapeImage extends Shape {
	private BufferedImage image;

	public ShapeImage(Presentable owner, int drawMode, boolean ispublic, double x, double y, double z, double rotation,
			double width, double height, String folder, String[] files) {
		super(x, y);
		// Loads files[0] only; AnyLogic's ShapeImage keeps every file and shows one by index.
		try (InputStream in = ShapeImage.class.getResourceAsStream(folder + files[0])) {
			if (in != null) image = ImageIO.read(in);
		} catch (IOException e) {
			image = null;
		}
	}

	public BufferedImage getImage() {
		return image;
	}
}
