import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;

/**
 * TextureImage is an abstract class that handles texture loading and management for images.
 * <p>
 * This class provides functionality for:
 * <ul>
 * <li>Asynchronous image loading</li>
 * <li>Texture upload to the GPU</li>
 * <li>Lazy loading of textures</li>
 * <li>Image state management (loading, ready, error)</li>
 * </ul>
 * It is intended to be used as a base class for displaying images.
 *
 */
public abstract class TextureImage extends GlTexture {
	
	/**
	 * The BufferedImage containing the actual image data after being loaded.
	 * This can be null until the asynchronous loading is complete.
	 */
	protected BufferedImage image;
	
	/**
	 * Flag tracking whether the image loading process has been initiated.
	 * This prevents multiple loading attempts of the same resource.
	 */
	protected boolean loadRequested = false;
	
	/**
	 * Flag tracking whether the image has been uploaded to the GPU.
	 * This prevents multiple uploads of the same texture.
	 */
	private boolean uploaded = false;

	/**
	 * Constructs a new TextureImage with the specified resource location.
	 *
	 * @param resourceLocation The Identifier pointing to the image resource to load
	 */
	public TextureImage(Identifier resourceLocation) {
		super(resourceLocation);
	}

	/**
	 * Checks if the image and its texture are ready for use.
	 * This method will trigger texture upload if necessary.
	 *
	 * @return true if the image is loaded and texture is uploaded, false otherwise
	 */
	public boolean isReady() {
		// This returns false until an image has been set, including after a failed load.
		uploadTexture();
		return uploaded;
	}

	/**
	 * Handles the upload of image data to the GPU as a texture.
	 * This method checks if the texture needs to be uploaded and performs the upload if necessary.
	 * If texture data is already present, it deletes the old GL texture before uploading a new one.
	 */
	private void uploadTexture() {
		// The upload happens at most once. A later setImage does not replace the GPU texture
		// because uploaded stays true.
		if (!uploaded && image != null) {
			// Existing GL texture data is deleted before the id is fetched for the new upload.
			if (this.textureData != null)
				deleteGlTexture();
			// This uses super's id rather than the override, which would call back into
			// uploadTexture.
			ImageDecoder.uploadImage(super.getGlTextureId(), image);
			// The flag is set only after the upload, so if the upload throws it is attempted again
			// on the next call.
			uploaded = true;
		}
	}

	/**
	 * Gets the OpenGL texture ID for this image.
	 * This method ensures the texture is uploaded before returning the ID.
	 *
	 * @return The OpenGL texture ID for this image
	 */
	@Override
	public int getGlTextureId() {
		uploadTexture();
		return super.getGlTextureId();
	}

	/**
	 * Sets the image data directly.
	 * This method can be used to manually set the image instead of loading it asynchronously.
	 *
	 * @param image The BufferedImage to use for this texture
	 */
	public void setImage(BufferedImage image) {
		this.image = image;
	}

	/**
	 * Prepares the texture for rendering by initiating loading if not already started.
	 *
	 * @param fontRenderer unused
	 */
	public void prepare(SurfaceRenderer fontRenderer) {
		// loadRequested is never reset, so a failed load is not retried through prepare.
		if (!loadRequested) {
			startLoading();
		}
	}

	/**
	 * Defines the asynchronous loading operation to populate the CompletableFuture with the BufferedImage.
	 * This method must be implemented by subclasses to define the specific loading behavior.
	 * <p>
	 * Implementations should call {@code future.complete(image)} when loading is successful
	 * or {@code future.completeExceptionally(exception)} if an error occurs.
	 * </p>
	 *
	 * @param future The CompletableFuture that should be completed with the loaded BufferedImage
	 * @param attempt Number of the attempt, passed as 0 by {@link #startLoading()}
	 */
	public abstract void loadAsync(CompletableFuture<BufferedImage> future, int attempt);

	/**
	 * Called when the asynchronous loading process is completed, regardless of success or failure.
	 * This method can be used for cleanup or additional processing after loading.
	 *
	 * @param success Indicates whether the loading process was successful (true) or failed (false)
	 */
	public abstract void onLoaded(boolean success);

	/**
	 * Initiates the asynchronous loading of the image.
	 * This method:
	 * 1. Marks loading as requested to prevent multiple loading attempts
	 * 2. Creates a new CompletableFuture
	 * 3. Calls loadAsync to perform the actual loading
	 * 4. Sets up success and error handlers for the loading process
	 * 5. Calls onLoaded when loading completes (successfully or not)
	 */
	protected void startLoading() {
		// The flag is set before loadAsync runs, so it stays set even if loadAsync throws.
		loadRequested = true;
		CompletableFuture<BufferedImage> future = new CompletableFuture<>();
		// If loadAsync completes the future synchronously, the callbacks below run at once on this
		// thread.
		loadAsync(future, 0);

		future.thenAccept((result) -> {
			// On successful loading
			setImage(result);
			onLoaded(true);
		}).exceptionally(error -> {
			// On loading error
			error.printStackTrace();
			// exceptionally is attached to the thenAccept stage. An exception thrown by setImage
			// or onLoaded(true) therefore also leads here, and onLoaded(false) runs as well.
			onLoaded(false);
			// This stage's type is Void, so null is the only value to return.
			return null;
		});
	}

}
