/*
 * Empty class in the evrefen package; it declares no members.
 */
package evrefen;

import com.anylogic.engine.AnyLogicInternalCodegenAPI;

@AnyLogicInternalCodegenAPI
public class HyperArrays
{
}
