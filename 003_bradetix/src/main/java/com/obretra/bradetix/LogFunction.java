/*
 * Command function that accepts exactly one numeric argument and returns its natural logarithm
 * through Math.log.
 */
package com.obretra.bradetix;

public class LogFunction implements CommandParser {
    
    @Override
    public Object evaluate(CommandContext2<?> context, CommandParser.Arguments arguments) {
        return Math.log(arguments.getNumber(context,0));
    }
    
    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 1;
    }
}
