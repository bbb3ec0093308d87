/*
 * A class with no members, so its instances carry no state.
 */
package service

class AppService
