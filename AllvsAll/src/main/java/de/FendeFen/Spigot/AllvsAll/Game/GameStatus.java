/*
 * Five game phases as enum constants; declaration order sets each constant's ordinal.
 */
package de.FendeFen.Spigot.AllvsAll.Game;

public enum GameStatus
{
  LOBBY, 
  GRACE, 
  GAME, 
  DEATHMATCH, 
  RESTART;
}
