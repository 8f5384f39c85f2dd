package app.camera;

import surface.BaseSurface;

/** The camera's output surface. */
public final class CameraSurface extends BaseSurface {
}
