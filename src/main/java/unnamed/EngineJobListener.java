/*
 * Callback contract through which a Glide EngineJob reports how it ended for a Key: either
 * cancellation or completion with the EngineResource it produced.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.EngineJob;
import com.bumptech.glide.load.engine.EngineResource;

public interface EngineJobListener
{
    void onEngineJobCancelled(final EngineJob<?> engineJob, final Key key);
    
    void onEngineJobComplete(final EngineJob<?> engineJob, final Key key, final EngineResource<?> resource);
}
