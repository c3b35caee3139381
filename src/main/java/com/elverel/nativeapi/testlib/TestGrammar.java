package com.elverel.nativeapi.testlib;

/*
 * Simple fluent grammar for writing cleaner tests.
 * 
 * The self-referential generic parameter lets the grammar methods return
 * an instance of the subclass, so calls can be chained on the subclass type.
 * 
 * Example use:
 * 		public class MyTests extends TestGrammar<MyTests> 
 * 		{	
 *			@Test
 *			public void test()
 *			{
 *				Given().
 *						...;
 *				then().
 *						...;
 *			}
 *		}
 * 
 */
public class TestGrammar<T>
{
    private boolean m_result = true;
    
    protected void addResult(boolean l_result)
    {
        // Once any false is added the result stays false, and later true values cannot reset it.
        m_result &= l_result;
    }

    @SuppressWarnings("unchecked")
    private T returnThis()
    {
        // Unchecked: only correct when T is the subclass itself; otherwise callers fail with
        // ClassCastException.
        return (T)this;
    }

    public T Given()
    {
        return returnThis();
    }

    public T when()
    {
        return returnThis();
    }

    public T then()
    {
        return returnThis();
    }

    public T and()
    {
        return returnThis();
    }
    
    public boolean result()
    {
    	return m_result;
    }
}
