package com.vallalor.cms.executors;

import java.util.Optional;

/** Represents a runnable that potentially delegates it's run behavior to another runnable.
 *
 */
public interface IDelegatedRunnable extends Runnable
{
    /** Gets the inner / delegate runnable
     * @return The delegate runnable
     */
    Runnable getDelegate();

    /** Returns the highest-level delegate runnable of the given class type.
     * @param tClass The class to search for amongst the delegate running delegates.
     * @param <T> The type to search for
     * @return The highest-level/first-found runnable internal to the delegate.
     */
    default <T extends Runnable> Optional<T> getRunnableOfType( Class<T> tClass )
    {
        // Starts at this runnable, so the outermost match is returned first.
        Runnable r = this;
        while( true )
        {
            if( tClass.isInstance( r ) )
            {
                return Optional.of((T) r);
            }
            // Only IDelegatedRunnable instances reach this cast, because the loop exits before it
            // on any other runnable.
            r = ((IDelegatedRunnable) r).getDelegate();
            // The search stops at the first delegate that is not an IDelegatedRunnable, without
            // testing that delegate against tClass.
            if( !(r instanceof IDelegatedRunnable) )
            {
                return Optional.empty();
            }
        }
    }
}
